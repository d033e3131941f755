/*
 * Serializable record tying a robot, its optional current task and a customer request to a
 * PendingTaskType, with an acknowledged flag that starts false.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.robot.Robot
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.utility.Utility

import kotlin.time.Instant

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PendingTask(
    val id: String = Utility.generateRandomId(),
    @Contextual
    val createdAt: Instant = Utility.getCurrentInstant(),
    val robot: Robot,
    val currentTask: RobotTask?,
    val customerRequest: CustomerRequest,
    val type: PendingTaskType,
    val acknowledged: Boolean = false,
)
