/*
 * Writes the robot's own connection status label into Compose state, so whatever reads it
 * recomposes.
 */
package com.lanrorex.userapp.views.home.robots

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.models.robot.Robot

suspend fun updateRobotConnectionStatusLabel(
    robot: Robot,
    state: MutableState<String>
) {
    state.value = robot.robotConnectionStatus.getLabel()
}
