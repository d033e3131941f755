/*
 * Animates the list back to its first item, but only when there are items to scroll to.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToFirstItem(items: List<QuickItemField>, lazyListState: LazyListState) {
    if (items.isNotEmpty()) {
        lazyListState.animateScrollToItem(0, 0)
    }
}
