/*
 * Writes the robot's speaker sensor connection status label into Compose state, so whatever reads
 * that state recomposes.
 */
package com.lanrorex.userapp.views.home.robots

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.models.robot.Robot

suspend fun updateSpeakerSensorConnectionStatusLabel(
    robot: Robot,
    state: MutableState<String>
) {
    state.value = robot.speakerSensorConnectionStatus.getLabel()
}
