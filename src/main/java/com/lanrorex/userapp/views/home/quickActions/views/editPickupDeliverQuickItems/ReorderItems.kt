/*
 * Moves one dragged quick item to its drop position in a copy of the list, passes the copy to the
 * callback, then plays a move haptic.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ReorderHapticFeedback
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ReorderHapticFeedbackType
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import io.github.aakira.napier.Napier

internal suspend fun reorderItems(items: List<QuickItemField>, onListChanged: (List<QuickItemField>) -> kotlin.Unit, haptic: ReorderHapticFeedback, info: LazyListItemInfo, info1: LazyListItemInfo) {
    try {
        // List positions are offset by one from the item indices
        val fromIndex = info.index - 1
        val toIndex = info1.index - 1
        val reorderedItems = items.toMutableList()

        // Remove then insert: rows 2 to 4 give indices 1 to 3, and the item ends at index 3.
        reorderedItems.add(toIndex, reorderedItems.removeAt(fromIndex))
        onListChanged(reorderedItems)
    } catch (e: Exception) {
        // An out-of-range index, such as row 0 giving -1, is logged and the callback is skipped.
        Napier.e(e.exceptionMessage, e)
    }
    // Runs even when the move failed.
    haptic.performHapticFeedback(ReorderHapticFeedbackType.MOVE)
}
