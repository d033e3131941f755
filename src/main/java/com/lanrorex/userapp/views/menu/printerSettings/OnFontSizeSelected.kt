/*
 * Saves the large printer font choice into the stored user settings, copying every other setting
 * from AppState.userSettings. The screen state is not changed here.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.models.AppState

internal class OnFontSizeSelected(
    private val useLargePrinterFont: Boolean,
    private val viewModel: PrinterSettingsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.utilityService.saveUserSettings(
            AppState.userSettings.copy(
                printerSettings = AppState.userSettings.printerSettings.copy(
                    useLargePrinterFont = useLargePrinterFont,
                ),
            ),
        )
    }

}
