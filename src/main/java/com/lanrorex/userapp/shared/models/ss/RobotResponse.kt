/*
 * Pairs one robot with its list of tasks as a kotlinx.serialization serializable payload.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.robot.Robot
import com.lanrorex.userapp.shared.models.robot.RobotTask
import kotlinx.serialization.Serializable

@Serializable
data class RobotResponse(val robot: Robot, val robotTasks: List<RobotTask>)
