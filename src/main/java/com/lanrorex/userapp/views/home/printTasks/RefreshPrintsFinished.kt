/*
 * Waits 10 ms, asks printerService to refresh prints, then reports true.
 */
package com.lanrorex.userapp.views.home.printTasks

import kotlinx.coroutines.delay

internal suspend fun PrintTasksViewModel.refreshPrintsFinished(): Boolean {
    delay(10)
    printerService.refreshPrints()
    return true
}
