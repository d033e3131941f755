/*
 * Keeps the view model's tabs in step with settings: each emitted UserSettings rebuilds the tabs
 * from its current robot server connection config.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.UserSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class AppViewModelSettingsCollector(
    private val viewModel: AppViewModel,
) : FlowCollector<UserSettings> {
    override suspend fun emit(value: UserSettings) {
        // update may rerun this lambda if the state changes at the same time, so withTabsFor
        // should have no side effects.
        viewModel.state.update {
            it.withTabsFor(value.currentRobotServerConnectionConfig)
        }
    }
}
