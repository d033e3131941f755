/*
 * Contract for tracking USB connections per USBDeviceType: query the current status and printer
 * address, and register listeners for status changes, which receive the device type and two
 * statuses, and for errors, plus destroy and onResume lifecycle hooks.
 */
package com.lanrorex.userapp.shared.services

import com.lanrorex.userapp.shared.models.USBConnectionStatus

interface IUSBService {
    fun getConnectionStatus(deviceType: USBDeviceType): USBConnectionStatus
    fun getPrinterUsbAddress(): String?

    fun addUsbConnectionStatusListener(
        listener: (
            USBDeviceType,
            USBConnectionStatus,
            USBConnectionStatus
        ) -> Unit
    )
    fun removeUsbConnectionStatusListener(listener: (USBDeviceType, USBConnectionStatus, USBConnectionStatus) -> Unit)

    fun addUsbErrorListener(listener: (Exception) -> Unit)
    fun removeUsbErrorListener(listener: (Exception) -> Unit)

    fun destroy()
    fun onResume()
}
