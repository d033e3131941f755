/*
 * Polls once a second while the calling scope is active and keeps a Compose flag in step with
 * Bluetooth readiness. The printer type and device flag are fixed for the call, so only permission
 * and adapter changes are picked up.
 */
package com.lanrorex.userapp.shared.compose.views.main

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.compose.views.permissions.isBluetoothEnabled
import com.lanrorex.userapp.shared.compose.views.permissions.isBluetoothPermissionGranted
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Re-checks every second whether a Bluetooth printer is configured but lacks permission or an enabled adapter.
suspend fun CoroutineScope.pollBluetoothNeedsAttention(
    printerConnectionType: PrinterConnectionType,
    bluetoothDeviceSet: Boolean,
    bluetoothNeedsAttention: MutableState<Boolean>
) {
    // The loop only ends on cancellation, either because isActive turns false or because delay
    // throws.
    while (isActive) {
        // Example: a Bluetooth printer with a device set and the adapter off gives true. Any
        // non-Bluetooth printer always gives false.
        bluetoothNeedsAttention.value =
            printerConnectionType == PrinterConnectionType.BLUETOOTH &&
                bluetoothDeviceSet &&
                (!isBluetoothPermissionGranted() || !isBluetoothEnabled())
        delay(1000)
    }
}
