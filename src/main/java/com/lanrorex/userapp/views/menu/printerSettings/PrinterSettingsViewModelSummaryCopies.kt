/*
 * Stores the print and summary copy counts in the printer settings and saves the whole user
 * settings through utilityService.saveUserSettings. The counts are written exactly as passed in,
 * with no clamping or checks here. The platform test picks between the desktop config list and the
 * single mobile config.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.models.AppState

internal suspend fun PrinterSettingsViewModel.saveSummaryCopies(
    normalizedCopies: Int,
    normalizedSummaryCopies: Int
) {
    val currentSettings = AppState.userSettings.printerSettings
    // saveNonOrderPrintCopies sets its flag on every desktop config, but this branch touches one
    // entry only. A desktop with no configs also takes the mobile branch below.
    val updatedPrinterSettings = if (platform == Platform.Desktop && currentSettings.desktopPrinterConfigs.isNotEmpty()) {
        currentSettings.copy(
            // Only the first desktop printer receives the copy counts.
            desktopPrinterConfigs = currentSettings.desktopPrinterConfigs.mapIndexed { index, config ->
                if (index == 0) {
                    config.copy(
                        printOptions = config.printOptions.copy(
                            printCopies = normalizedCopies,
                            summaryCopies = normalizedSummaryCopies
                        )
                    )
                } else {
                    // Configs after index 0 are returned as they are, so the list keeps its length
                    // and order.
                    config
                }
            }
        )
    } else {
        currentSettings.copy(
            mobilePrinterConfig = currentSettings.mobilePrinterConfig.copy(
                printOptions = currentSettings.mobilePrinterConfig.printOptions.copy(
                    printCopies = normalizedCopies,
                    summaryCopies = normalizedSummaryCopies
                )
            )
        )
    }
    // The updated printer settings replace only that field of the current user settings before
    // saving.
    utilityService.saveUserSettings(
        AppState.userSettings.copy(
            printerSettings = updatedPrinterSettings
        )
    )
}
