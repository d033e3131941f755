/*
 * Lists the states a desktop printer status lookup can return.
 */
package com.lanrorex.userapp.shared.services.printer

enum class DesktopPrinterStatus {
    Idle,
    Processing,
    Stopped,
    Unknown,
    Offline
}
