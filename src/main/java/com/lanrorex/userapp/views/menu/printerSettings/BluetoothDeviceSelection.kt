/*
 * Records the chosen Bluetooth device's name and address in the mobile printer config and saves
 * the user settings through the view model's utility service, leaving UI state untouched.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.services.BluetoothPrinterDevice

class BluetoothDeviceSelection(
    private val device: BluetoothPrinterDevice,
    private val viewModel: PrinterSettingsViewModel
) {
    suspend fun run() {
        // Nested copies change only the two Bluetooth fields, keeping every other setting as
        // AppState currently holds it.
        val printerSettings = AppState.userSettings.printerSettings.let { ps ->
            ps.copy(
                mobilePrinterConfig = ps.mobilePrinterConfig.copy(
                    bluetoothDeviceName = device.name,
                    bluetoothDeviceAddress = device.address
                )
            )
        }

        val userSettings = AppState.userSettings.copy(printerSettings = printerSettings)
        viewModel.utilityService.saveUserSettings(userSettings)
    }
}
