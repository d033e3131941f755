/*
 * Wraps a single current task in a serializable state object.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.robot.RobotTask
import kotlinx.serialization.Serializable

@Serializable
data class RobotState(val currentTask: RobotTask)
