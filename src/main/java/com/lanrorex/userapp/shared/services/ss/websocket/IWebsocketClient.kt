/*
 * Declares a websocket client contract: callers register error and message listeners, connect with
 * a robot server config, suspend in listenForMessages to receive text, publish strings while
 * connected, then disconnect.
 */
package com.lanrorex.userapp.shared.services.ss.websocket

import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig

interface IWebsocketClient {
    val isClientConnected: Boolean
    val currentlyConnectedIp: String?
    val clientId: String
    fun addErrorListener(listener: (Exception) -> Unit)
    fun removeErrorListener(listener: (Exception) -> Unit)
    fun addMessageListener(listener: (String) -> Unit)
    fun removeMessageListener(listener: (String) -> Unit)
    suspend fun connect(robotServerConnectionConfig: RobotServerConnectionConfig)
    suspend fun listenForMessages()
    suspend fun publishMessage(message: String)
    suspend fun disconnect()
}
