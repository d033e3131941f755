/*
 * Refetches remote prints for a notification, abandoning the fetch after 20000 ms.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.PendingPrintNotificationAction
import io.github.aakira.napier.Napier
import kotlinx.coroutines.withTimeoutOrNull

private suspend fun PrintTasksViewModel.refreshNotificationPrints(action: PendingPrintNotificationAction): Any? {
    return try {
        // Result is the fetched list, or null on timeout; a failure yields the logging call's
        // value instead.
        withTimeoutOrNull(20000) {
            fetchRemotePrints()
        }
    } catch (e: Exception) {
        Napier.e("Failed to refresh remote prints for notification printId=${action.printId}", e)
    }
}
