/*
 * Serializable settings for one desktop printer, keyed by id; printerName may be null, and the
 * width and print options fall back to defaults.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

@Serializable
data class DesktopPrinterConfig(
    val id: String,
    val printerName: String?,
    val manualPrinterWidth: PrinterWidthOption = PrinterWidthOption.Width80mm,
    val printOptions: PrinterPrintOptions = PrinterPrintOptions(),
)
