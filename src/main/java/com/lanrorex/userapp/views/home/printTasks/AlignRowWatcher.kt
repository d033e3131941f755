package com.lanrorex.userapp.views.home.printTasks

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState

/**
 * Report each time the user starts dragging [listState].
 */
internal suspend fun watchAlignRowInteractions(
    listState: LazyListState,
    onDragStarted: () -> Unit,
) = listState.interactionSource.interactions.collect { interaction ->
    if (interaction is DragInteraction.Start) onDragStarted()
}
