package com.lanrorex.userapp

import kotlinx.coroutines.flow.FlowCollector

class OnboardingAlertStateCollector(private val unsafeFlow: FlowCollector<Boolean>) : FlowCollector<AppViewModelState> {
    override suspend fun emit(value: AppViewModelState) {
        // True once onboarding is hidden and the alert state has been checked at least once
        val v = !value.showingOnboarding && value.checkedShowOnboardingAlertStateOnce
        // Emits on every state update, even when the result repeats the previous value.
        unsafeFlow.emit(v)
    }
}
