/*
 * Turns one print task into printText calls: the desktop helper prints once to the given config
 * without a summary, and the mobile helper prints a set number of copies.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.models.DesktopPrinterConfig
import com.lanrorex.userapp.shared.models.PrintTask

suspend fun IPrinterBinderService.printDesktopTask(printTask: PrintTask, title: String, configName: String?, desktopPrinterConfig: DesktopPrinterConfig?) {
    printText(printTask.requestNumber, title, configName, printTask.customerRequest, false, desktopPrinterConfig)
}

/**
 * Example: 3 copies with 2 summary copies print summary, summary, then plain; copies run one after
 * another, so a failure stops the rest.
 */
suspend fun IPrinterBinderService.printMobileTask(effectivePrintCopies: Int, printTask: PrintTask, title: String, configName: String?, effectiveSummaryCopies: Int) {
    // Only the first effectiveSummaryCopies copies include the summary
    repeat(effectivePrintCopies) { copyIndex ->
        printText(printTask.requestNumber, title, configName, printTask.customerRequest, copyIndex < effectiveSummaryCopies)
    }
}
