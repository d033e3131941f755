/*
 * Serializable robot quick-action timing; delayMinutes falls back to 0 when absent from decoded
 * input.
 */
package com.lanrorex.userapp.shared.models.quickActions

import kotlinx.serialization.Serializable

@Serializable
data class RunRobotActionWhen(
    val delayMinutes: Int = 0
)
