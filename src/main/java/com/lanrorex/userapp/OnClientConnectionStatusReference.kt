/*
 * Adapts the view model's connection status handler into a function value that can be passed as a
 * callback.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum

class OnClientConnectionStatusReference(private val viewModel: AppViewModel) : (SSClientConnectionStatusEnum) -> Unit {
    override fun invoke(status: SSClientConnectionStatusEnum) {
        viewModel.onClientConnectionStatusChanged(status)
    }
}
