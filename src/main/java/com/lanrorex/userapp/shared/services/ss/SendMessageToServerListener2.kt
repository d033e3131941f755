/*
 * Wraps the same static sendMessageToServer listener routine as a server-message callback,
 * forwarding each incoming message along with the sent client message and the mutable ObjectRef
 * result holder.
 */
package com.lanrorex.userapp.shared.services.ss

import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSServerMessage

import kotlin.jvm.internal.Ref

internal class SendMessageToServerListener2(
    private val message: SSClientMessage,
    private val ssServerMessage: Ref.ObjectRef<SSServerMessage?>,
) : Function1<SSServerMessage, Unit> {

    override fun invoke(serverMessage: SSServerMessage) {
        MultiRobotComsClient.`sendMessageToServer$serverMessageListener`(message, ssServerMessage, serverMessage)
    }
}
