/*
 * Serializable request of one RobotSimRequestType, with optional location and route that default
 * to null.
 */
package com.lanrorex.userapp.shared.models.ss.robotSim

import com.lanrorex.userapp.reeman.request.model.Route
import kotlinx.serialization.Serializable

@Serializable
data class RobotSimRequest(
    val type: RobotSimRequestType,
    val location: String? = null,
    var route: Route? = null
)
