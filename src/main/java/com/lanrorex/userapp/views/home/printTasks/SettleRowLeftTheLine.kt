package com.lanrorex.userapp.views.home.printTasks

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

/**
 * Waits on the visible layout of [row]. Each value is how far the row's bottom edge lies below
 * the line at `viewportEndOffset - clearance`, or null while the row is not visible. Returns the
 * first value that [settleRowPredicate] accepts.
 */
suspend fun LazyListState.settleRowLeftTheLine(row: Int, clearance: Int): Int? =
    snapshotFlow {
        // A row scrolled out of view yields null, which the predicate accepts, so the wait ends
        // with null rather than hanging.
        layoutInfo.visibleItemsInfo.firstOrNull { it.index == row }?.let {
            // Example: offset 900, size 120, viewportEnd 1000, clearance 50 gives 70, still below
            // the line.
            it.offset + it.size - (layoutInfo.viewportEndOffset - clearance)
        }
    }
        .first(predicate = settleRowPredicate())

/**
 * Condition for [settleRowLeftTheLine]: accepts a missing row or one whose bottom edge is at or
 * above the line.
 */
internal fun settleRowPredicate(): (Int?) -> Boolean =
    { topOverOverscroll -> topOverOverscroll == null || topOverOverscroll <= 0 }
