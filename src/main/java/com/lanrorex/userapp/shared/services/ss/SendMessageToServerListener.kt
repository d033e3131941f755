/*
 * Adapts a server-message callback: each incoming message is passed, with the sent client message
 * and a mutable ObjectRef result holder, to the client's static sendMessageToServer listener
 * routine, whose stored element waitForServerMessage-style polling can read.
 */
package com.lanrorex.userapp.shared.services.ss

import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSServerMessage

import kotlin.jvm.internal.Ref

internal class SendMessageToServerListener(
    private val message: SSClientMessage,
    private val ssServerMessage: Ref.ObjectRef<SSServerMessage?>,
) : Function1<SSServerMessage, Unit> {

    override fun invoke(serverMessage: SSServerMessage) {
        MultiRobotComsClient.`sendMessageToServer$serverMessageListener`(message, ssServerMessage, serverMessage)
    }
}
