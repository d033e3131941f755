/*
 * Copies the task's description into the given mutable state so the item label shows it.
 */
package com.lanrorex.userapp.views.home.robots.robotTasks.components

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.robot.getDescription

suspend fun loadTaskDescription(task: RobotTask, itemLabel: MutableState<String>) {
  itemLabel.value = task.getDescription()
}
