/*
 * Deletes a saved robot server connection config. If the config has an access code, it first tries
 * to unregister the device, then signs out of the config, disconnects if it was the active
 * connection, and refreshes connection state. Any other failure is logged and shown as a snackbar
 * error. The finally block resets the deleting flag in every outcome.
 */
package com.lanrorex.userapp.views.menu.settings

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.matchesConfig
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.update

suspend fun SettingsViewModel.confirmDeleteConnectionConfigAction(toDelete: RobotServerConnectionConfig) {
    try {
        val userSettings = AppState.getUserSettings()
        // This is checked before sign-out, so the disconnect decision uses the settings as they
        // were when the delete started.
        val isCurrentConnection =
            userSettings.currentRobotServerConnectionConfig?.matchesConfig(toDelete) == true

        if (!toDelete.accessCode.isNullOrBlank()) {
            // A failed unregister is only logged as a warning, so the local sign-out below still
            // runs.
            try {
                contactGrpcService.removeMobile(config = toDelete)
            } catch (e: Exception) {
                Napier.w("Failed to unregister device from organization on server", e)
            }
        }

        utilityService.signOutOrganization(config = toDelete)
        if (isCurrentConnection) {
            multiRobotComsClient.disconnectFromServer()
        }
        refreshConnectionState()
    } catch (e: Exception) {
        Napier.e("Failed to delete robot server connection config", e)
        showSnackbarError(e)
    } finally {
        // Clear the dialog only if it still targets this config; another pending delete stays
        // open. The deleting flag is reset either way, so a later delete can run.
        state.update { current ->
            if (current.pendingDeleteConfig?.matchesConfig(toDelete) == true) {
                current.copy(
                    pendingDeleteConfig = null,
                    isDeletingConnectionConfig = false,
                )
            } else {
                current.copy(isDeletingConnectionConfig = false)
            }
        }
    }
}
