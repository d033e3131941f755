/*
 * Jumps the list to its first item at once, without animation.
 */
package com.lanrorex.userapp.views.home.printTasks.components

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToTop(listState: LazyListState) {
    listState.scrollToItem(0)
}
