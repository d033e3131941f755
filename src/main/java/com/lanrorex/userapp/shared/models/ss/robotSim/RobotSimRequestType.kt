/*
 * Serializable kinds of RobotSimRequest: cancel navigation, navigate, or list locations or routes.
 */
package com.lanrorex.userapp.shared.models.ss.robotSim

import kotlinx.serialization.Serializable

@Serializable
enum class RobotSimRequestType {
    CancelNavigation,
    NavigateTo,
    GetLocations,
    GetRoutes
}
