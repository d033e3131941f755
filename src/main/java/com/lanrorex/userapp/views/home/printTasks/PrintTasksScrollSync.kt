package com.lanrorex.userapp.views.home.printTasks

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import com.lanrorex.userapp.views.home.printTasks.components.jumpPillClearance
import kotlinx.coroutines.flow.Flow

/** Scroll the list of each notification target's mode to the target's row. */
internal suspend fun collectScrollTargets(
    notificationScrollTarget: Flow<PrintScrollTarget>,
    currentPrintsListState: LazyListState,
    oldPrintsListState: LazyListState,
    remotePrintsListState: LazyListState,
    onScrollTargetHandled: () -> Unit,
    density: Density,
) {
    // Remember which list the last target landed on (by identity) and where,
    // so a correction only runs while that list is still where it was left.
    var landedList: LazyListState? = null
    var landedIndex = 0
    var landedOffset = 0
    notificationScrollTarget.collect { target ->
        val listState = when (target.mode) {
            PrintTasksMode.CurrentPrintTasks -> currentPrintsListState
            PrintTasksMode.OldPrintTasks -> oldPrintsListState
            PrintTasksMode.RemotePrints -> remotePrintsListState
        }
        val stillOnLandedList = landedList === listState &&
            listState.firstVisibleItemIndex == landedIndex &&
            listState.firstVisibleItemScrollOffset == landedOffset
        if (target.isCorrection && !stillOnLandedList) {
            // The list moved since the last landing; skip the correction.
            onScrollTargetHandled()
            return@collect
        }
        // Target index 4 scrolls to list item 5; an index of -1 or below is clamped to item 0.
        val listIndex = (target.index + 1).coerceAtLeast(0)
        listState.scrollToItem(listIndex)
        // true if the user grabbed the list while it was being aligned.
        val readerTookOver = if (target.alignToBottom) {
            // The clearance is converted to pixels for each target, so it follows the current
            // density.
            val jumpPillClearancePx = with(density) { jumpPillClearance.roundToPx() }
            listState.alignRowToBottom(listIndex, jumpPillClearancePx)
        } else {
            false
        }
        // Clearing this after a reader drag makes the next correction fail the identity check and
        // be skipped.
        landedList = if (readerTookOver) null else listState
        // Record the position after alignment, so a later correction compares against where the
        // list actually ended.
        landedIndex = listState.firstVisibleItemIndex
        landedOffset = listState.firstVisibleItemScrollOffset
        onScrollTargetHandled()
    }
}
