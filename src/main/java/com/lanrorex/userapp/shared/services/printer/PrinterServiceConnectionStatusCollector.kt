/*
 * Flow collector that passes each emitted printer connection status to
 * PrinterService.notifyConnectionStatusListeners, which updates AppState and the registered
 * listeners.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import kotlinx.coroutines.flow.FlowCollector

internal class PrinterServiceConnectionStatusCollector(private val service: PrinterService) : FlowCollector<PrinterConnectionStatus> {
    override suspend fun emit(connectionStatus: PrinterConnectionStatus) {
        service.notifyConnectionStatusListeners(connectionStatus)
    }
}
