/*
 * Platform side of the common binder. Each function resolves AndroidPrinterBinderService from
 * Koin's global context when it is called, then forwards the call to it.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.models.DesktopPrinterConfig
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import org.koin.java.KoinJavaComponent

fun _getConnectionStatus(): PrinterConnectionStatus {
    // Called every 100 ms by the polling loop; reading value resolves the lazy right away, so it
    // fails if Koin has no such definition.
    return KoinJavaComponent.inject<AndroidPrinterBinderService>(AndroidPrinterBinderService::class.java).value.connectionStatus.value
}

fun _bindService() {
    KoinJavaComponent.inject<AndroidPrinterBinderService>(AndroidPrinterBinderService::class.java).value.bindService()
}

fun _unbindService() {
    KoinJavaComponent.inject<AndroidPrinterBinderService>(AndroidPrinterBinderService::class.java).value.unbindService()
}

@Throws
suspend fun _printText(requestNumber: Int, title: String, configName: String?, customerRequest: CustomerRequest, includeSummary: Boolean, desktopPrinterConfig: DesktopPrinterConfig?) {
    KoinJavaComponent.inject<AndroidPrinterBinderService>(AndroidPrinterBinderService::class.java).value.printText(requestNumber, title, configName, customerRequest, includeSummary, desktopPrinterConfig)
}
