/*
 * Invokes the send-request confirmation and logs any exception it throws as a warning instead of
 * rethrowing it.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import io.github.aakira.napier.Napier

internal suspend fun confirmSendRequest(onConfirmSendRequest: suspend () -> Unit) {
    try {
        onConfirmSendRequest()
    } catch (e: Exception) {
        Napier.w("onConfirmSendRequest failed", e)
    }
}
