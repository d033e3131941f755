/*
 * Collects printer connection statuses and pushes a localized failure message into the view
 * model's toast stream whenever a connection fails.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.printer_connection_failed

class ConnectionStatusCollector(private val viewModel: PrinterSettingsViewModel) : FlowCollector<PrinterConnectionStatus> {
    override suspend fun emit(status: PrinterConnectionStatus) {
        // Every other status is ignored and produces no message.
        if (status == PrinterConnectionStatus.CONNECT_FAIL) {
            val message = getString(Res.string.printer_connection_failed)
            viewModel._toastMessages.emit(message)
        }
    }
}
