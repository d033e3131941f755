/*
 * Snapshot of what the pending-tasks screen draws; the view model swaps it through copy() and the
 * view reads the list, count, alert flags and refresh flag from it.
 */
package com.lanrorex.userapp.views.home.pendingTasks

import com.lanrorex.userapp.shared.models.PendingTask

data class PendingTasksState(
    val numTasks: Int = 0,
    val pendingTasks: List<PendingTask> = emptyList(),
    var showDeleteAlert: Boolean = false,
    val taskToDelete: PendingTask? = null,
    val showDeletingAlert: Boolean = false,
    val errorAlert: String? = null,
    val refreshingData: Boolean = false,
)
