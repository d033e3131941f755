package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.PendingPrintNotificationAction

/**
 * Delivers the notification-queued action to the ViewModel when it arrives.
 *
 * Skips null actions. When receiving a non-null action, forwards it to
 * [PrintTasksViewModel.resolvePendingPrintNotificationAction].
 *
 * @see PrintTasksViewModel.resolvePendingPrintNotificationAction
 */
private class PendingActionResolver(
    private val viewModel: PrintTasksViewModel
): suspend (PendingPrintNotificationAction?) -> Unit {
    override suspend operator fun invoke(action: PendingPrintNotificationAction?) {
        // Null means nothing is queued; it is dropped here, so the ViewModel only ever receives a
        // non-null action.
        if (action != null) {
            this.viewModel.resolvePendingPrintNotificationAction(action)
        }
    }
}
