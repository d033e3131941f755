/*
 * Runs a print refresh capped at 20000 ms, logging timeouts and failures instead of throwing.
 */
package com.lanrorex.userapp.views.home.printTasks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun PrintTasksViewModel.refreshPrintsWithTimeout() {
    try {
        val finished = withTimeoutOrNull(20000) {
            refreshPrintsFinished()
        }
        // Null means the timeout elapsed, since refreshPrintsFinished otherwise returns true.
        if (finished == null) {
            Napier.w("Refresh timed out after 20000ms; giving up on this pass")
        }

    } catch (e: Exception) {
        Napier.e("Failed to refresh prints", e)
    }
}
