/*
 * Acts as an exception callback that hands each exception to the client's error-listener
 * notification.
 */
package com.lanrorex.userapp.shared.services.ss

internal class ConnectErrorNotifier(
    private val client: MultiRobotComsClient,
) : Function1<Exception, Unit> {

    override fun invoke(exception: Exception) {
        client.notifyClientErrorListeners(exception)
    }
}
