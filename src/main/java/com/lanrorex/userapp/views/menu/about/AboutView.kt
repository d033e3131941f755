package com.lanrorex.userapp.views.menu.about

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Serializable so the navigation back stack can save and restore this key.
 */
@Serializable
data object AboutView: NavKey
