/*
 * Serializable pairing of a RouteRepeatType mode with an integer repeatTimes count.
 */
package com.lanrorex.userapp.shared.models.robot

import kotlinx.serialization.Serializable

@Serializable
data class RouteExtras(
    val type: RouteRepeatType,
    val repeatTimes: Int
)
