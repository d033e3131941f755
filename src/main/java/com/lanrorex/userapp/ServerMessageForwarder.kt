/*
 * Callback adapter that passes each received server message to the view model's
 * onServerMessageReceived.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.ss.SSServerMessage

class ServerMessageForwarder(private val viewModel: AppViewModel) : (SSServerMessage) -> Unit {
    override fun invoke(p1: SSServerMessage) {
        viewModel.onServerMessageReceived(p1)
    }
}
