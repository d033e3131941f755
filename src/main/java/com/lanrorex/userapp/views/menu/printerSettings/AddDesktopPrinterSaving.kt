/*
 * Saves the given printer settings into a copy of the current user settings, then refreshes the
 * desktop printer list in the view model's state.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterSettings
import com.lanrorex.userapp.shared.utility.Utility
import kotlinx.coroutines.withContext

class AddDesktopPrinterSaving(
    private val updated: PrinterSettings,
    private val viewModel: PrinterSettingsViewModel
) {
    suspend fun run() {
        val updatedUserSettings = AppState.userSettings.copy(printerSettings = updated)
        viewModel.utilityService.saveUserSettings(updatedUserSettings)

        // Update UI state
        withContext(Utility.CoroutineContextProvider.main) {
            // Reads the list from AppState rather than from updated, so the UI shows whatever
            // AppState holds once the save returns; this write runs on the main context.
            viewModel.state.value = viewModel.state.value.copy(
                desktopPrinterConfigs = AppState.userSettings.printerSettings.desktopPrinterConfigs
            )
        }
    }
}
