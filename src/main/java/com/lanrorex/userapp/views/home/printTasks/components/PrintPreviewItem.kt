/*
 * One preview line item: operation label, quantity, name and note lines.
 */
package com.lanrorex.userapp.views.home.printTasks.components

internal data class PrintPreviewItem(
    val operationLabel: String,
    val quantity: Int,
    val name: String,
    val noteLines: List<String>,
)
