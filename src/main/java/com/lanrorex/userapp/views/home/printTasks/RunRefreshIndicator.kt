/*
 * Ends one refresh by waiting out the rest of the minimum display time, then decrementing the
 * shared active refresh count under a mutex and clearing isRefreshing once none remain.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.utility.Utility

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

private suspend fun PrintTasksViewModel.runRefreshIndicator(startedAtMs: Long) {
    // Keep the refresh indicator visible for at least 600 ms.
    val elapsedMs = Utility.currentInstant.toEpochMilliseconds() - startedAtMs
    // A refresh started 150 ms ago waits 450 ms more; one started over 600 ms ago waits nothing.
    val remainingMs = 600L - elapsedMs
    if (remainingMs > 0) {
        delay(remainingMs)
    }

    refreshIndicatorMutex.withLock {
        activeRefreshCount -= 1
        if (activeRefreshCount <= 0) {
            activeRefreshCount = 0
            state.update { it.copy(isRefreshing = false) }
        }
    }
}
