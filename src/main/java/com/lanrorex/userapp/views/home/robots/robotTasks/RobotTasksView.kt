package com.lanrorex.userapp.views.home.robots.robotTasks

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Serializable so the back stack can save this key; only robotId reaches the screen.
 */
@Serializable
data class RobotTasksView(val robotId: String): NavKey
