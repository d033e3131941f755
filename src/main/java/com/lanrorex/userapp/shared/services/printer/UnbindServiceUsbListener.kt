/*
 * Function object that forwards each USB status callback, with the device type and two connection
 * statuses, to the binder service's onUsbConnectionStatusListener.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.models.USBConnectionStatus
import com.lanrorex.userapp.shared.services.USBDeviceType

internal class UnbindServiceUsbListener(binderService: AndroidPrinterBinderService) : (USBDeviceType, USBConnectionStatus, USBConnectionStatus) -> Unit by (binderService::onUsbConnectionStatusListener)
