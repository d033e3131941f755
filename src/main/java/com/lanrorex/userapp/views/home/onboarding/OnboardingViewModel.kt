package com.lanrorex.userapp.views.home.onboarding

import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The onboarding screen has no data of its own; it only holds the screen's state.
 */
class OnboardingViewModel : ViewModelWithLifecycle() {
    private val _state = MutableStateFlow(OnboardingState())

    val state: StateFlow<OnboardingState> get() = _state
}
