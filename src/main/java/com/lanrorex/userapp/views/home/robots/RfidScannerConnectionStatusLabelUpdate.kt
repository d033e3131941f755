/*
 * Writes the robot's RFID scanner connection status label into Compose state, so whatever reads it
 * recomposes.
 */
package com.lanrorex.userapp.views.home.robots

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.models.robot.Robot

suspend fun updateRfidScannerConnectionStatusLabel(
    robot: Robot,
    state: MutableState<String>
) {
    state.value = robot.rfidScannerConnectionStatus.getLabel()
}
