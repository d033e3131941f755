/*
 * Label and value text for one preview row; monospace defaults to false.
 */
package com.lanrorex.userapp.views.home.printTasks.components

internal data class PrintPreviewDetail(
    val label: String,
    val value: String,
    val monospace: Boolean = false,
)
