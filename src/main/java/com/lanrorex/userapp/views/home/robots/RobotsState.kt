/*
 * Immutable snapshot of the robots screen: robot count, list and refresh flag.
 */
package com.lanrorex.userapp.views.home.robots

import com.lanrorex.userapp.shared.models.robot.Robot

data class RobotsState(
    val numRobots: Int = 0,
    val robots: List<Robot> = listOf(),
    val refreshingData: Boolean = false,
)
