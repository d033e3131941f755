/*
 * Acts as a string callback, passing each incoming message to client.handleMessage.
 */
package com.lanrorex.userapp.shared.services.ss

internal class ConnectMessageHandler(
    private val client: MultiRobotComsClient,
) : Function1<String, Unit> {

    override fun invoke(message: String) {
        client.handleMessage(message)
    }
}
