/*
 * Wraps a list of pending tasks in one object that kotlinx.serialization can encode and decode.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.PendingTask
import kotlinx.serialization.Serializable

@Serializable
data class PendingTasksResponse(
    val pendingTasks: List<PendingTask>
)
