package com.lanrorex.userapp.views.home.pendingTasks

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Serializable so the navigation back stack can save and restore this argument-free key.
 */
@Serializable
data object PendingTasksView : NavKey
