/*
 * Serializable response payload that wraps the single Robot returned for a robot action.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.robot.Robot
import kotlinx.serialization.Serializable

@Serializable
data class RunRobotActionResponse(val robot: Robot)
