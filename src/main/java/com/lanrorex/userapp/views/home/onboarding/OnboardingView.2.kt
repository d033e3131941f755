package com.lanrorex.userapp.views.home.onboarding

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Serializable so the back stack can save and restore this key.
 */
@Serializable
data object OnboardingView : NavKey
