/*
 * Applies one edit to the desktop printer entry whose id matches, then writes the new list both to
 * the screen state and to the saved user settings. Any null argument keeps the stored value for
 * that field. The copy counts are clamped so that summary copies never exceed print copies.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterWidthOption
import com.lanrorex.userapp.shared.services.printer.getDetectedDesktopPrinterWidth

internal class OnDesktopPrinterConfigUpdated(
    private val printerName: String?,
    private val viewModel: PrinterSettingsViewModel,
    private val id: String,
    private val printCopies: Int?,
    private val summaryCopies: Int?,
    private val printCopiesForNonOrders: Boolean?,
    private val manualPrinterWidth: PrinterWidthOption?,
) {
    suspend operator fun invoke() {
        // Width detection runs only on desktop and only when a printer name is given. Otherwise it
        // is null, so the stored width is kept unless a manual one is passed.
        val detectedPrinterWidth = if (printerName == null || platform != Platform.Desktop) {
            null
        } else {
            getDetectedDesktopPrinterWidth(printerName)
        }

        val updatedConfigs = viewModel.state.value.desktopPrinterConfigs.map { config ->
            if (config.id == id) {
                val maxCopies = printCopies ?: config.printOptions.printCopies
                // A missing count falls back to the stored one and is then clamped to 1..10. For
                // example, 15 becomes 10 and 0 becomes 1.
                val normalizedCopies = maxCopies.coerceIn(1, 10)
                // Summary copies are clamped to 1..normalizedCopies. For example, copies 3 with
                // summary 5 saves a summary of 3.
                config.copy(
                    printerName = printerName,
                    // A manual width wins over the detected one, which wins over the stored one
                    manualPrinterWidth = manualPrinterWidth ?: detectedPrinterWidth ?: config.manualPrinterWidth,
                    printOptions = config.printOptions.copy(
                        printCopies = normalizedCopies,
                        summaryCopies = (summaryCopies ?: config.printOptions.summaryCopies).coerceIn(1, normalizedCopies),
                        printCopiesForNonOrders = printCopiesForNonOrders ?: config.printOptions.printCopiesForNonOrders,
                    ),
                )
            } else {
                // If no entry has this id, every entry passes through unchanged and the same list
                // is still saved.
                config
            }
        }

        // The screen state is set before the suspending save, so the view shows the change even
        // while the save runs.
        viewModel.state.value = viewModel.state.value.copy(
            desktopPrinterConfigs = updatedConfigs,
        )

        // Other settings come from AppState.userSettings, not from viewModel.state.
        viewModel.utilityService.saveUserSettings(
            AppState.userSettings.copy(
                printerSettings = AppState.userSettings.printerSettings.copy(
                    desktopPrinterConfigs = updatedConfigs,
                ),
            ),
        )
    }

}
