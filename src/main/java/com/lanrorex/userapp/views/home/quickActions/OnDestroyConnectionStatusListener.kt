/*
 * Passes every connection status it receives straight to the view model's
 * onClientConnectionStatus; it keeps no state of its own.
 */
package com.lanrorex.userapp.views.home.quickActions

import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum

internal class OnDestroyConnectionStatusListener(
    private val receiver: QuickActionsViewModel
) : (SSClientConnectionStatusEnum) -> Unit {
    override fun invoke(status: SSClientConnectionStatusEnum) {
        receiver.onClientConnectionStatus(status)
    }
}
