/*
 * Runs the given suspend callback and logs any thrown Exception as a Napier warning instead of
 * rethrowing it.
 */
package com.lanrorex.userapp.views.home.quickActions.views.createPickup

import io.github.aakira.napier.Napier

internal class ConfirmAction(
    private val onConfirm: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        try {
            onConfirm()
        } catch (ex: Exception) {
            Napier.w("onConfirm failed", ex)
        }
    }
}
