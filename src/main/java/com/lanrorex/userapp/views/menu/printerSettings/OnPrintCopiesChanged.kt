/*
 * Saves print and summary copy counts into either the first desktop printer entry or the mobile
 * printer config. The counts are stored exactly as given, with no clamping here. Only the saved
 * settings change; viewModel.state is not written.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.models.AppState

internal class OnPrintCopiesChanged(
    private val normalizedCopies: Int,
    private val normalizedSummaryCopies: Int,
    private val viewModel: PrinterSettingsViewModel,
) {
    suspend operator fun invoke() {
        // Starts from AppState.userSettings rather than the view model's state, so the other
        // fields are taken from AppState.
        val currentSettings = AppState.userSettings.printerSettings
        // On desktop only the first configured printer is updated
        val updatedPrinterSettings = if (platform == Platform.Desktop && currentSettings.desktopPrinterConfigs.isNotEmpty()) {
            // Entries after the first keep their own copy counts.
            currentSettings.copy(
                desktopPrinterConfigs = currentSettings.desktopPrinterConfigs.mapIndexed { index, config ->
                    if (index == 0) {
                        config.copy(
                            printOptions = config.printOptions.copy(
                                printCopies = normalizedCopies,
                                summaryCopies = normalizedSummaryCopies,
                            ),
                        )
                    } else {
                        config
                    }
                },
            )
        } else {
            // This branch also runs on desktop when no desktop printer is configured, so the
            // mobile config gets the counts there.
            currentSettings.copy(
                mobilePrinterConfig = currentSettings.mobilePrinterConfig.copy(
                    printOptions = currentSettings.mobilePrinterConfig.printOptions.copy(
                        printCopies = normalizedCopies,
                        summaryCopies = normalizedSummaryCopies,
                    ),
                ),
            )
        }

        viewModel.utilityService.saveUserSettings(
            AppState.userSettings.copy(
                printerSettings = updatedPrinterSettings,
            ),
        )
    }

}
