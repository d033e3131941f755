/*
 * Preview content for one print: timestamp text, detail rows, a summary row and two item lists.
 */
package com.lanrorex.userapp.views.home.printTasks.components

internal data class PrintPreviewData(
    val timestamp: String,
    val details: List<PrintPreviewDetail>,
    val summary: PrintPreviewDetail,
    val orderableItems: List<PrintPreviewItem>,
    val nonOrderableItems: List<PrintPreviewItem>,
)
