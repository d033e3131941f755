/*
 * Maps view model state to a Boolean flow; each collect starts a fresh collection of the source
 * through OnboardingAlertStateCollector.
 */
package com.lanrorex.userapp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingAlertStateFlow(private val sourceFlow: Flow<AppViewModelState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(OnboardingAlertStateCollector(collector))
    }
}
