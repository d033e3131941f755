package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Navigation key; serializable so the pendingTaskId can be saved with the navigation state.
 */
@Serializable
data class PendingTaskView(val pendingTaskId: String): NavKey
