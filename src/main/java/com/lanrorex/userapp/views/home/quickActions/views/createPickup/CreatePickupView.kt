package com.lanrorex.userapp.views.home.quickActions.views.createPickup

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Serializable so this navigation key can be saved and restored; pendingTaskId is optional.
 */
@Serializable
data class CreatePickupView(
    val pendingTaskId: String? = null,
) : NavKey
