package com.lanrorex.userapp.views.home.printTasks

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls [row] so its bottom edge sits [clearancePx] above the end of the viewport (just above the
 * jump pill). Returns true when the reader started dragging the list while it was being aligned.
 */
internal suspend fun LazyListState.alignRowToBottom(index: Int, clearancePx: Int): Boolean =
    settleRowAtBottom(this, index, clearancePx)

/**
 * Moves [row] onto the line `viewportEndOffset - clearancePx` and waits until the layout shows it
 * there, a few passes at most (rows above may still be measuring). A drag by the reader stops it.
 */
internal suspend fun settleRowAtBottom(listState: LazyListState, row: Int, clearancePx: Int): Boolean = coroutineScope {
    var dragged = false
    val watcher = launch { watchAlignRowInteractions(listState) { dragged = true } }
    try {
        repeat(3) {
            if (dragged) return@coroutineScope true
            val layout = listState.layoutInfo
            val item = layout.visibleItemsInfo.firstOrNull { it.index == row } ?: return@coroutineScope dragged
            val offBy = item.offset + item.size - (layout.viewportEndOffset - clearancePx)
            if (!isLeftTheLine(offBy)) return@coroutineScope dragged
            listState.scrollBy(offBy.toFloat())
            listState.settleRowLeftTheLine(row, clearancePx)
        }
        dragged
    } finally {
        watcher.cancel()
    }
}
