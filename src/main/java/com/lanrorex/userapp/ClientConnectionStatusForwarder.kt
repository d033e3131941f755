/*
 * Callback adapter that passes each client connection status straight to the view model's
 * onClientConnectionStatusChanged.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum

class ClientConnectionStatusForwarder(private val viewModel: AppViewModel) : (SSClientConnectionStatusEnum) -> Unit {
    override fun invoke(p1: SSClientConnectionStatusEnum) {
        viewModel.onClientConnectionStatusChanged(p1)
    }
}
