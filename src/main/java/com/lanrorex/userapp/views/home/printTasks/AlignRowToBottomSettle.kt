package com.lanrorex.userapp.views.home.printTasks

import androidx.compose.foundation.lazy.LazyListState

/**
 * Run [settleRowAtBottom] for [row], keeping [clearancePx] below it.
 */
internal suspend fun alignRowToBottomSettle(
    listState: LazyListState,
    row: Int,
    clearancePx: Int,
) {
    // All three arguments are passed to settleRowAtBottom unchanged.
    settleRowAtBottom(listState, row, clearancePx)
}
