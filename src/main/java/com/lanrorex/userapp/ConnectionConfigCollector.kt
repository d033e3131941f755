/*
 * Forwards the current robot server connection config from each emitted UserSettings to the view
 * model's handleConnectionConfigChange.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.UserSettings
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

class ConnectionConfigCollector(private val viewModel: AppViewModel) : FlowCollector<UserSettings> {
    override suspend fun emit(value: UserSettings) {
        try {
            viewModel.handleConnectionConfigChange(value.currentRobotServerConnectionConfig)
        } catch (e: Exception) {
            Napier.e("Error handling connection config change", e)
        }
    }
}
