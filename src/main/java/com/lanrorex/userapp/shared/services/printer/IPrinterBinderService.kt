/*
 * Contract for the printer binding: bindService and unbindService open and close it,
 * connectionStatus exposes the live status as a mutable flow, and each printText call prints one
 * copy, with desktopPrinterConfig defaulting to null for mobile callers.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.models.DesktopPrinterConfig
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import kotlinx.coroutines.flow.MutableStateFlow

interface IPrinterBinderService {

    fun bindService()

    fun unbindService()

    val connectionStatus: MutableStateFlow<PrinterConnectionStatus>

    @Throws
    suspend fun printText(requestNumber: Int, title: String, configName: String?, customerRequest: CustomerRequest, includeSummary: Boolean, desktopPrinterConfig: DesktopPrinterConfig? = null)

}
