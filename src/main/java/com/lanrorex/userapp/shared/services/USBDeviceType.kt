/*
 * USB device kinds, only PRINTER, serializable by kotlinx and Java.
 */
package com.lanrorex.userapp.shared.services

import kotlinx.serialization.Serializable

@Serializable
enum class USBDeviceType : java.io.Serializable {
    PRINTER,
}
