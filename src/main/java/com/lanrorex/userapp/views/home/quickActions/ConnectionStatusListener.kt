/*
 * Forwards each connection status it is called with to the view model's onClientConnectionStatus,
 * adding nothing else.
 */
package com.lanrorex.userapp.views.home.quickActions

import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum

internal class ConnectionStatusListener(
    private val receiver: QuickActionsViewModel
) : (SSClientConnectionStatusEnum) -> Unit {
    override fun invoke(status: SSClientConnectionStatusEnum) {
        receiver.onClientConnectionStatus(status)
    }
}
