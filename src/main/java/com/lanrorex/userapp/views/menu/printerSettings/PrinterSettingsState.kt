package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.DesktopPrinterConfig
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.services.BluetoothPrinterDevice

/**
 * Defaults read AppState.userSettings each time an argument is omitted, so a new instance takes
 * the current saved settings and later changes do not reach existing copies. The font size comes
 * from the stored useLargePrinterFont flag: true gives Large, false gives Regular. Bluetooth
 * device lists start empty and desktopPrinterTestPrintId starts null.
 */
data class PrinterSettingsState(
    val printingEnabled: Boolean = true,
    val selectedFontSize: PrinterFontSize = if (AppState.userSettings.printerSettings.useLargePrinterFont) PrinterFontSize.Large else PrinterFontSize.Regular,
    val printCopies: Int =
        AppState.userSettings.printerSettings.mobilePrinterConfig.printOptions.printCopies,
    val summaryCopies: Int =
        AppState.userSettings.printerSettings.mobilePrinterConfig.printOptions.summaryCopies,
    val printCopiesForNonOrders: Boolean =
        AppState.userSettings.printerSettings.mobilePrinterConfig.printOptions.printCopiesForNonOrders,
    val isTestPrintEnabled: Boolean = true,
    val bluetoothConnectionType: PrinterConnectionType =
        AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType,
    val bluetoothDeviceName: String? =
        AppState.userSettings.printerSettings.mobilePrinterConfig.bluetoothDeviceName,
    val bluetoothDeviceAddress: String? =
        AppState.userSettings.printerSettings.mobilePrinterConfig.bluetoothDeviceAddress,
    val bluetoothBondedDevices: List<BluetoothPrinterDevice> = emptyList(),
    val bluetoothFoundDevices: List<BluetoothPrinterDevice> = emptyList(),
    val bluetoothScanningPermissionNeeded: Boolean = false,
    val bluetoothEnabled: Boolean = true,
    val isBluetoothScanning: Boolean = false,
    val availableDesktopPrinters: List<String> = emptyList(),
    val desktopPrinterConfigs: List<DesktopPrinterConfig> =
        AppState.userSettings.printerSettings.desktopPrinterConfigs,
    val desktopPrinterTestPrintId: String? = null
)
