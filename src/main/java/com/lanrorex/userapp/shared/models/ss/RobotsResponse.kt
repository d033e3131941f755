/*
 * Carries a list of robots as one serializable payload object.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.robot.Robot
import kotlinx.serialization.Serializable

@Serializable
data class RobotsResponse(val robots: List<Robot>)
