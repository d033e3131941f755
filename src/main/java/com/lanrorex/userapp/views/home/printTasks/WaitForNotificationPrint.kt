/*
 * Stores the print task looked up by its remote print id in a shared reference and retries every
 * 250 ms until the lookup succeeds or the pending action no longer has this action's id; the
 * caller reads the result from the reference, which may still be null.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PendingPrintNotificationAction
import com.lanrorex.userapp.shared.models.PrintTask

import io.github.aakira.napier.Napier

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

// Polls for the print while the same notification action is still pending.
private suspend fun PrintTasksViewModel.waitForNotificationPrint(
    latest: Ref.ObjectRef<PrintTask?>,
    action: PendingPrintNotificationAction
) {
    while (latest.element == null) {
        val currentAction = AppState.pendingPrintNotificationAction.value
        if (currentAction?.actionId != action.actionId) break

        delay(250)
        // A failed lookup is logged and counted as not found, so the loop keeps polling.
        latest.element = try {
            oldPrintTaskRepository.getByRemotePrintId(
                action.organizationId,
                action.printId
            )
        } catch (e: Exception) {
            Napier.e("Failed polling for notification print printId=${action.printId}", e)
            null
        }
    }
}
