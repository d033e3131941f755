/*
 * Collects user settings and passes only changes to the mobile printer's connection type or
 * Bluetooth address on to the service, comparing against the last values stored on the service
 * itself.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.models.UserSettings
import kotlinx.coroutines.flow.FlowCollector

internal class MonitorPrinterSettingsCollector(private val service: AndroidPrinterBinderService) : FlowCollector<UserSettings> {
    
    override suspend fun emit(settings: UserSettings) {
        val newConnectionType = settings.printerSettings.mobilePrinterConfig.connectionType
        val newBluetoothAddress = settings.printerSettings.mobilePrinterConfig.bluetoothDeviceAddress
        
        // Only handle changes that are relevant to the service
        if (newConnectionType != service.lastConnectionType ||
            newBluetoothAddress != service.lastBluetoothAddress) {
            // Stored before the handler runs, so if it throws, the new pair still counts as seen
            // and an equal emission will not retry it.
            service.lastConnectionType = newConnectionType
            service.lastBluetoothAddress = newBluetoothAddress
            service.handlePrinterSettingsChange(newConnectionType, newBluetoothAddress)
        }
    }
}
