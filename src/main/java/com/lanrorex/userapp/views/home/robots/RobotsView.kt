package com.lanrorex.userapp.views.home.robots

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Serializable so the back stack can save and restore this argument-free key.
 */
@Serializable
data object RobotsView : NavKey
