/*
 * Immutable snapshot of everything the robot tasks screen draws. The view model replaces it
 * through copy() on every change, and its four alert fields also pause background polling while
 * any dialog is visible.
 */
package com.lanrorex.userapp.views.home.robots.robotTasks

import com.lanrorex.userapp.shared.models.robot.Robot
import com.lanrorex.userapp.shared.models.robot.RobotTask

data class RobotTasksState(
    val numTasks: Int = 0,
    val robot: Robot? = null,
    val robotTasks: List<RobotTask> = listOf(),
    val showDeleteAlert: Boolean = false,
    val taskToDelete: RobotTask? = null,
    val showLoadingAlert: Boolean = false,
    val errorAlert: String? = null,
    val refreshingData: Boolean = false,
    val loadingStartNextTask: Boolean = false,
    val showStartNextTaskButton: Boolean = false,
    val infoTxt: String = "",
    val showResetDefaultLocationBtn: Boolean = false,
    val showWarnAlert: Boolean = false
)
