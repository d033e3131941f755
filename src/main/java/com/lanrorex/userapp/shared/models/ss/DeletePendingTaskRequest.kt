/*
 * Serializable payload that identifies one pending task by its string pendingTaskId.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable

@Serializable
data class DeletePendingTaskRequest(
    val pendingTaskId: String
)
