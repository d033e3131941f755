package com.lanrorex.userapp.views.home.quickActions

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Serializable navigation key; pendingTaskId stays null when the screen opens with no pending
 * task.
 */
@Serializable
data class QuickActionsView(
    val pendingTaskId: String? = null
) : NavKey
