/*
 * Copies the label of the current task status into a mutable state for display.
 */
package com.lanrorex.userapp.views.home.robots.robotTasks.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanrorex.userapp.shared.models.robot.RobotTaskStatus

suspend fun loadStatusLabel(status: State<RobotTaskStatus>, statusLabel: MutableState<String>) {
  statusLabel.value = status.value.getLabel()
}
