package com.lanrorex.userapp.views.home.onboarding

// Define the UI State
data class OnboardingState(val data: Boolean = false)
