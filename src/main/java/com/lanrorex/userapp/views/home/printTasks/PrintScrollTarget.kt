/*
 * Scroll request: which mode's list and which item index to reach.
 */
package com.lanrorex.userapp.views.home.printTasks

data class PrintScrollTarget(
    val mode: PrintTasksMode,
    val index: Int,
    val alignToBottom: Boolean = false,
    val isCorrection: Boolean = false,
)
