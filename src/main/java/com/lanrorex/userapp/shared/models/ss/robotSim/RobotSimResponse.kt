/*
 * Carries a robot simulator response as a type tag with optional charge-status, locations and
 * routes payloads, each of which stays null unless it is set.
 */
package com.lanrorex.userapp.shared.models.ss.robotSim

import com.lanrorex.userapp.shared.models.ss.LocationsResponse
import com.lanrorex.userapp.shared.models.ss.RoutesResponse
import kotlinx.serialization.Serializable

@Serializable
data class RobotSimResponse(val type: RobotSimResponseType, val chargeStatusResponse: ChargeStatusResponse? = null, val locationsResponse: LocationsResponse? = null, val routesResponse: RoutesResponse? = null)
