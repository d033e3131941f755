/*
 * Opens a secure websocket session to a robot server whose IP is resolved through mDNS by service
 * name, sending a generated client id and the password as request headers. connect must run before
 * listenForMessages, which drains incoming frames, hands text to message listeners and asks the
 * app to sign out when the server closes with a policy violation. publishMessage sends text over
 * the same session. The session, client id and IP are shared state that disconnect clears, and
 * listening clears them too when it ends, unless a newer session has replaced its own.
 */
package com.lanrorex.userapp.shared.services.ss.websocket

import com.lanrorex.userapp.shared.constants.getDeviceName
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.services.IMdnsService
import com.lanrorex.userapp.shared.utility.Utility

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.header
import io.ktor.websocket.CloseReason
import io.ktor.websocket.DefaultWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.close
import io.ktor.websocket.readReason
import io.ktor.websocket.readText
import io.ktor.websocket.send

import java.util.concurrent.CancellationException

import kotlinx.coroutines.isActive

class WebsocketClient(
    private val mdnsService: IMdnsService
) : IWebsocketClient {
    private val client: HttpClient = getClient()
    private var session: WebSocketSession? = null

    override var currentlyConnectedIp: String? = null
        private set

    override var clientId: String = ""
        private set

    /**
     * Iteration walks a snapshot of the list, so a listener may add or remove listeners while
     * being notified without breaking the loop.
     */
    private val errorListeners: MutableList<(Exception) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()

    override fun addErrorListener(listener: (Exception) -> Unit) {
        errorListeners.add(listener)
    }

    override fun removeErrorListener(listener: (Exception) -> Unit) {
        errorListeners.remove(listener)
    }

    private fun notifyError(e: Exception) {
        // Cancellation is kept from listeners so they see only real failures; callers still
        // rethrow it.
        if (e is CancellationException) return
        errorListeners.forEach { it(e) }
    }

    private val messageListeners: MutableList<(String) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()

    override fun addMessageListener(listener: (String) -> Unit) {
        messageListeners.add(listener)
    }

    override fun removeMessageListener(listener: (String) -> Unit) {
        messageListeners.remove(listener)
    }

    private fun notifyMessage(message: String) {
        messageListeners.forEach { it(message) }
    }

    /**
     * False once disconnect has nulled the session, and also while a session object exists but its
     * coroutine scope is no longer active.
     */
    override val isClientConnected: Boolean
        get() = session?.isActive == true

    override suspend fun connect(robotServerConnectionConfig: RobotServerConnectionConfig) {
        // Closing any earlier session first means at most one session is held, and stale id and IP
        // are cleared before new ones are set.
        disconnect()
        val sanitizedDeviceName =
            getDeviceName().replace("[^a-zA-Z0-9]".toRegex(), "_")
        // For example, the device name "My Phone 2" becomes "My_Phone_2", giving
        // "lanrorex-user-My_Phone_2-" plus the first five characters of a random id.
        clientId =
            "lanrorex-user-$sanitizedDeviceName-${Utility.generateRandomId().take(5)}"
        val serviceName = robotServerConnectionConfig.serviceName
            ?: throw Exception("Service name is required for Websocket connection")
        val protocol = "wss"
        val port = 8443
        // The lookup happens before any network connection, so an unknown service fails fast with
        // no session opened.
        val ip = mdnsService.getServiceIpAddress(serviceName)
            ?: throw Exception("No IP found for service name: $serviceName")
        val password = robotServerConnectionConfig.password
        // Set before the handshake so it reflects the target during connecting; the catch below
        // clears it again through disconnect.
        currentlyConnectedIp = ip

        val serverUrl = "$protocol://$ip:$port"
        Napier.i("Connecting to Websocket server at $serverUrl")
        try {
            session = client.webSocketSession(serverUrl) {
                header("UserId", clientId)
                header("Password", password)
            }
        } catch (e: Exception) {
            Napier.e("Error connecting to Websocket server", e)
            // Listeners are told first, then state is reset, and the exception still reaches the
            // caller.
            notifyError(e)
            disconnect()
            throw e
        }
    }

    override suspend fun listenForMessages() {
        // Precondition: connect must have succeeded; after disconnect this throws.
        if (session == null) throw Exception("Session is null. Please connect first.")
        // Kept in a local so the finally block can tell whether a later connect swapped in a
        // different session.
        val currentSession = session!!

        try {
            // The loop ends when the incoming channel closes, whether after a close frame or when
            // the connection drops.
            for (frame in currentSession.incoming) {
                when (frame) {
                    is Frame.Text -> {
                        val message = frame.readText()
                        Napier.i("Websocket client received message: $message")
                        notifyMessage(message)
                    }

                    is Frame.Close -> {
                        val reason = frame.readReason()
                        Napier.w("WebSocket client closed with code: ${reason?.code}, message: ${reason?.message}")

                        // A policy violation close means the server rejected this user, so request a sign-out
                        if (reason?.code == CloseReason.Codes.VIOLATED_POLICY.code) {
                            // Nothing is emitted when there is no current config, so the violation
                            // is then only logged.
                            AppState.userSettings.currentRobotServerConnectionConfig?.let { AppState.requestToSignOut.emit(it) }
                        }
                    }

                    else -> {}
                }
            }
            // A default session handles close frames itself, so its close reason is read here
            val closeReason = (currentSession as? DefaultWebSocketSession)?.closeReason?.await()
            if (closeReason?.code == CloseReason.Codes.VIOLATED_POLICY.code) {
                AppState.userSettings.currentRobotServerConnectionConfig?.let { AppState.requestToSignOut.emit(it) }
            }
        } catch (e: Exception) {
            Napier.e("Error while listening for messages", e)
            // Failures here are logged and rethrown but not passed to error listeners.
            throw e
        } finally {
            // Runs however the loop ends (close frame, end of the channel, or an error), so the
            // session, client id and IP are reset afterwards unless a newer session replaced this one.
            if (session === currentSession) disconnect()
        }
    }

    override suspend fun publishMessage(message: String) {
        // With no session the message is dropped silently and no error is raised.
        if (session == null) return

        try {
            session!!.send(message)
        } catch (e: Exception) {
            // Listeners are notified and the caller also receives the exception.
            notifyError(e)
            throw e
        }
    }

    override suspend fun disconnect() {
        // With no session this call does nothing, and the fields below are still reset.
        session?.close()
        session = null
        clientId = ""
        currentlyConnectedIp = null
    }
}
