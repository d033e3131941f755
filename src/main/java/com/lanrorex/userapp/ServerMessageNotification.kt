/*
 * Handles one server message by its type: help requests add their pending task to the app state,
 * plain messages become push notifications, and all other types are ignored.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.ss.SSServerMessage
import com.lanrorex.userapp.shared.models.ss.SSServerMessageType

class ServerMessageNotification(
    private val response: SSServerMessage,
    private val viewModel: AppViewModel
) {
    suspend fun run() {
        when (response.type) {
            SSServerMessageType.ContactHelp -> {
                // A ContactHelp message with a null contactHelp payload is dropped without any
                // action.
                response.contactHelp?.let { msg ->
                    AppState.addPendingTask(msg.pendingTask)
                }
            }
            SSServerMessageType.Message -> {
                // A Message type with a null message payload sends no notification.
                response.message?.let { msg ->
                    viewModel.utilityService.sendPushNotification(msg.title, msg.message)
                }
            }
            else -> {}
        }
    }
}
