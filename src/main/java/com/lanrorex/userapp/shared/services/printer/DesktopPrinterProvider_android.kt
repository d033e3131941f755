/*
 * Reports no desktop printers: every lookup returns null or an empty list, whatever printer name
 * it gets.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.models.PrinterWidthOption

fun getDetectedDesktopPrinterWidth(printerName: String): PrinterWidthOption? = null

fun getAvailableDesktopPrinterNames(): List<String> = emptyList()

fun getDesktopPrinterStatus(printerName: String): DesktopPrinterStatus? = null
