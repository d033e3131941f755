/*
 * Writes the robot's buttons receiver connection status label into Compose state, so whatever
 * reads it recomposes.
 */
package com.lanrorex.userapp.views.home.robots

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.models.robot.Robot

suspend fun updateButtonConnectionStatusLabel(
    robot: Robot,
    state: MutableState<String>
) {
    state.value = robot.buttonsReceiverConnectionStatus.getLabel()
}
