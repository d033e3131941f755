/*
 * Contract for the print loop owner: startMainTask starts the background work, destroy stops it,
 * refreshPrints fetches prints on demand, and listeners receive errors and connection status
 * changes.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.models.PrinterConnectionStatus

interface IPrinterService {

    @Throws
    suspend fun destroy()

    fun startMainTask()

    val connectionStatus: PrinterConnectionStatus

    fun addErrorListener(listener: (Exception) -> Unit)

    fun removeErrorListener(listener: (Exception) -> Unit)

    fun addConnectionStatusListener(listener: (PrinterConnectionStatus) -> Unit)

    fun removeConnectionStatusListener(listener: (PrinterConnectionStatus) -> Unit)

    @Throws
    suspend fun refreshPrints()

}
