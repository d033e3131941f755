/*
 * Serializable payload that identifies one robot task by its string robotTaskId.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable

@Serializable
data class DeleteRobotTaskRequest(
    val robotTaskId: String
)
