/*
 * Serializable pair of a charging flag and an integer battery level.
 */
package com.lanrorex.userapp.shared.models.ss.robotSim

import kotlinx.serialization.Serializable

@Serializable
data class ChargeStatusResponse(
    val isCharging: Boolean,
    val batteryLevel: Int,
)
