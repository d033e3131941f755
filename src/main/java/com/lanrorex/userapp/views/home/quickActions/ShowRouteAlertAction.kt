/*
 * Emits the given exception's exceptionMessage into the view model's snackbarError flow, which the
 * quick-actions screen hands to BetterToast.
 */
package com.lanrorex.userapp.views.home.quickActions

import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage

internal class ShowRouteAlertAction(
    private val model: QuickActionsViewModel,
    private val e: Exception
) {
    suspend fun run() {
        model.snackbarError.emit(e.exceptionMessage)
    }
}
