/*
 * Forwards each received server message to the view model, packaged as a function value for
 * callback use.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.ss.SSServerMessage

class OnServerMessageReceivedReference(private val viewModel: AppViewModel) : (SSServerMessage) -> Unit {
    override fun invoke(response: SSServerMessage) {
        viewModel.onServerMessageReceived(response)
    }
}
