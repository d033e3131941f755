/*
 * Common binder that forwards binding and printing to the platform functions _bindService,
 * _unbindService and _printText. It keeps its own connectionStatus flow in step with the platform
 * by polling _getConnectionStatus from construction onward.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.models.DesktopPrinterConfig
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.utility.Utility
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PrinterBinderService : IPrinterBinderService {

    /**
     * Starts as DISCONNECTED until the first poll replaces it with the platform status.
     */
    override val connectionStatus: MutableStateFlow<PrinterConnectionStatus> = MutableStateFlow(PrinterConnectionStatus.DISCONNECTED)
    private val backgroundCoroutineScope = Utility.getNewCoroutineScope()

    init {
        // Mirror the platform binder's connection status every 100 ms
        backgroundCoroutineScope.launch {
            while (isActive) {
                // A StateFlow ignores a value equal to its current one, so collectors wake only on
                // real changes, at most about 100 ms after the platform's status changes.
                connectionStatus.value = _getConnectionStatus()
                delay(100)
            }
        }
    }

    override fun bindService() {
        _bindService()
    }


    override fun unbindService() {
        _unbindService()
    }

    @Throws
    override suspend fun printText(requestNumber: Int, title: String, configName: String?, customerRequest: CustomerRequest, includeSummary: Boolean, desktopPrinterConfig: DesktopPrinterConfig?) {
        _printText(requestNumber, title, configName, customerRequest, includeSummary, desktopPrinterConfig)
    }

}
