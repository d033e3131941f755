/*
 * Stores the selected connection type in the mobile printer config and saves the updated user
 * settings through the view model's utility service, without touching UI state.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterConnectionType

class ConnectionTypeSelection(
    private val connectionType: PrinterConnectionType,
    private val viewModel: PrinterSettingsViewModel
) {
    suspend fun run() {
        // Only connectionType changes, and the Bluetooth device fields and other printer settings
        // are carried over from AppState.
        val printerSettings = AppState.userSettings.printerSettings.let { ps ->
            ps.copy(
                mobilePrinterConfig = ps.mobilePrinterConfig.copy(connectionType = connectionType)
            )
        }

        val userSettings = AppState.userSettings.copy(printerSettings = printerSettings)
        viewModel.utilityService.saveUserSettings(userSettings)
    }
}
