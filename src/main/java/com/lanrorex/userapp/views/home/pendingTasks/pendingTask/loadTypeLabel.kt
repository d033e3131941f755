/*
 * Stores the pending task's type label, or empty text when the task or its type is null.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import androidx.compose.runtime.MutableState

internal suspend fun loadTypeLabel(state: PendingTaskState, typeLabel: MutableState<String>) {
    typeLabel.value = state.pendingTask?.type?.getLabel() ?: ""
}
