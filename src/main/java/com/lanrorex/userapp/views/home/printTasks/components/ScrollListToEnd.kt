/*
 * Jumps the list, without animation, to the index equal to the current paging item count, which is
 * one past the last item's index.
 */
package com.lanrorex.userapp.views.home.printTasks.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.compose.LazyPagingItems
import com.lanrorex.userapp.shared.models.PrintTask

suspend fun scrollListToEnd(listState: LazyListState, items: LazyPagingItems<PrintTask>) {
    listState.scrollToItem(items.itemCount)
}
