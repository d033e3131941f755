/*
 * Sets the print-copies-for-non-orders flag in the printer settings and saves the full user
 * settings. The new printer settings are built by copying the current AppState.userSettings and
 * are then passed to utilityService.saveUserSettings.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.models.AppState

internal suspend fun PrinterSettingsViewModel.saveNonOrderPrintCopies(newValue: Boolean) {
    val currentSettings = AppState.userSettings.printerSettings
    // On desktop with at least one desktop config, every config gets the flag. On desktop with an
    // empty desktop list, control falls through to the mobile config instead.
    val updatedPrinterSettings = if (platform == Platform.Desktop && currentSettings.desktopPrinterConfigs.isNotEmpty()) {
        currentSettings.copy(
            desktopPrinterConfigs = currentSettings.desktopPrinterConfigs.map { config ->
                config.copy(
                    printOptions = config.printOptions.copy(
                        printCopiesForNonOrders = newValue
                    )
                )
            }
        )
    } else {
        currentSettings.copy(
            mobilePrinterConfig = currentSettings.mobilePrinterConfig.copy(
                printOptions = currentSettings.mobilePrinterConfig.printOptions.copy(
                    printCopiesForNonOrders = newValue
                )
            )
        )
    }
    // The rest of the user settings are copied unchanged; only printerSettings is replaced.
    utilityService.saveUserSettings(
        AppState.userSettings.copy(
            printerSettings = updatedPrinterSettings
        )
    )
}
