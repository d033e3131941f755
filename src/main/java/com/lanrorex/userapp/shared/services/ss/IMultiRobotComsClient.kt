/*
 * Declares the contract for a robot-server client that connects, disconnects and sends messages as
 * suspend calls. Incoming server messages, client errors and connection-status changes reach
 * callers through paired add and remove listener methods. Current status and address can also be
 * read directly.
 */
package com.lanrorex.userapp.shared.services.ss

import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSServerMessage

interface IMultiRobotComsClient {

    fun addServerMessageListener(listener: (SSServerMessage) -> Unit)

    fun removeServerMessageListener(listener: (SSServerMessage) -> Unit)

    fun addClientErrorListener(listener: (Exception) -> Unit)

    fun removeClientErrorListener(listener: (Exception) -> Unit)

    fun addClientConnectionStatusListener(listener: (SSClientConnectionStatusEnum) -> Unit)

    fun removeClientConnectionStatusListener(listener: (SSClientConnectionStatusEnum) -> Unit)

    val clientConnectionStatus: SSClientConnectionStatusEnum

    /**
     * Nullable, so callers must handle the case where no address is available.
     */
    val currentlyConnectedIp: String?

    @Throws(Exception::class)
    suspend fun connectToServer(robotServerConnectionConfig: RobotServerConnectionConfig)

    suspend fun disconnectFromServer()

    /**
     * The reply is nullable, so callers must handle getting no server message back.
     */
    @Throws(Exception::class)
    suspend fun sendMessageToServer(message: SSClientMessage, waitForResponse: Boolean): SSServerMessage?
}
