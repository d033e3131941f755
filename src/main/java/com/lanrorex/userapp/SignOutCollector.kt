/*
 * Handles a sign-out request. It signs the organization out, disconnects from the robot server,
 * then resets view model state from whatever connection config is left in user settings. The mock
 * organization is exempt while mock prints are seeded.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.constants.SEED_MOCK_PRINTS
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

class SignOutCollector(private val viewModel: AppViewModel) : FlowCollector<RobotServerConnectionConfig?> {
    override suspend fun emit(value: RobotServerConnectionConfig?) {
        // With seeding on, the mock org skips sign-out, disconnect and state reset; a null value
        // never matches.
        if (SEED_MOCK_PRINTS && value?.organizationId == "mock-org-0000") {
            Napier.d("Skipping auto sign-out for mock org mock-org-0000")
            return
        }
        try {
            viewModel.utilityService.signOutOrganization(value)
        } catch (e: Exception) {
            Napier.e("Error during signOutOrganization on unauthenticated", e)
        }
        viewModel.multiRobotComsClient.disconnectFromServer()
        // Reads settings after sign-out instead of the emitted value, so the state reflects any
        // config still stored.
        val config = AppState.userSettings.currentRobotServerConnectionConfig
        val serviceName = config?.serviceName
        val password = config?.password
        val accessCode = config?.accessCode
        // Example: a service name with a blank password gives false here, but a non-blank access
        // code still makes the second flag true.
        val hasServiceAuth = !serviceName.isNullOrBlank() && !password.isNullOrBlank()
        val hasAccessCode = !accessCode.isNullOrBlank()
        // Arguments are positional, so their order must match the first four parameters of the
        // state's copy.
        viewModel.state.value = viewModel.state.value.copy(
            hasServiceAuth,
            hasServiceAuth || hasAccessCode,
            config == null,
            true
        )
        AppState.checkedShowOnboardingAlertStateOnce.value = true
    }
}
