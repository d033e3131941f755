/*
 * Serializable printer settings: connection type, optional Bluetooth device, print options.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty constructor gives USB with no Bluetooth device.
 */
@Serializable
data class MobilePrinterConfig(
    val connectionType: PrinterConnectionType = PrinterConnectionType.USB,
    val bluetoothDeviceName: String? = null,
    val bluetoothDeviceAddress: String? = null,
    val printOptions: PrinterPrintOptions = PrinterPrintOptions(),
)
