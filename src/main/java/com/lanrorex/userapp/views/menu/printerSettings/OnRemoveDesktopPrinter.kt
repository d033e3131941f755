/*
 * Saves the given desktop printer list in place of the stored one, keeping all other settings from
 * AppState.userSettings.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.DesktopPrinterConfig

internal class OnRemoveDesktopPrinter(
    private val list: List<DesktopPrinterConfig>,
    private val viewModel: PrinterSettingsViewModel,
) {
    suspend operator fun invoke() {
        // The list is stored exactly as passed, so the caller must already have removed the
        // printer. viewModel.state is not updated here.
        viewModel.utilityService.saveUserSettings(
            AppState.userSettings.copy(
                printerSettings = AppState.userSettings.printerSettings.copy(
                    desktopPrinterConfigs = list,
                ),
            ),
        )
    }

}
