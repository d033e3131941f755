package com.lanrorex.userapp.shared.services.ss

import com.lanrorex.userapp.shared.models.ss.SSServerMessage
import com.lanrorex.userapp.shared.utility.ClientDisconnectedException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Polls until a server response has been stored, failing if the client disconnects meanwhile.
internal suspend fun CoroutineScope.waitForServerMessage(
    client: MultiRobotComsClient,
    ssServerMessage: Ref.ObjectRef<SSServerMessage?>,
) {
    while (isActive) {
        // A reply stored before a disconnect still counts, because it is checked first.
        if (ssServerMessage.element != null) break

        if (!client.client.isClientConnected) {
            throw ClientDisconnectedException()
        }

        // Polls every 100 ms; if the scope is cancelled, the wait ends with the reply possibly
        // still null.
        delay(100)
    }
}
