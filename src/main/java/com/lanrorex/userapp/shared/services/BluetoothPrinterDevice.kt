/*
 * Serializable record of one Bluetooth printer: nullable display name, hardware address and
 * whether it is bonded.
 */
package com.lanrorex.userapp.shared.services

import kotlinx.serialization.Serializable

@Serializable
data class BluetoothPrinterDevice(
    val name: String?,
    val address: String,
    val isBonded: Boolean,
)
