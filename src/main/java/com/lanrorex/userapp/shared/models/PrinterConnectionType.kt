/*
 * Serializable enum naming the two links a printer can use.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

@Serializable
enum class PrinterConnectionType {
    USB,
    BLUETOOTH
}
