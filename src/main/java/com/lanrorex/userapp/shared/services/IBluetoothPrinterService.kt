/*
 * Contract for Bluetooth printer work: support and enabled checks, listing bonded printers,
 * callback-based discovery ended by stopDiscovery, and scan and connect permission checks and
 * requests.
 */
package com.lanrorex.userapp.shared.services

interface IBluetoothPrinterService {
    fun isBluetoothSupported(): Boolean
    fun isBluetoothEnabled(): Boolean
    fun requestEnableBluetooth()
    fun getBondedDevices(): List<BluetoothPrinterDevice>
    fun startDiscovery(
        onDeviceFound: (BluetoothPrinterDevice) -> Unit,
        onDiscoveryFinished: () -> Unit,
    ): Boolean
    fun stopDiscovery()

    fun hasBluetoothPermissions(): Boolean
    fun requestBluetoothPermissions(): Boolean
}
