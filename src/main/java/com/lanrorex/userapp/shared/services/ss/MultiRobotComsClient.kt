/*
 * Keeps one websocket connection to a robot server whose service is found over mDNS, and passes
 * status changes, errors and decoded server messages on to registered callbacks. connectToServer
 * checks that the service name resolves to an IP, tears down any earlier connection, registers two
 * websocket listeners and connects. It then launches a listening job and a Firebase installation
 * id sync, each in its own scope, and cleanup cancels and recreates both scopes. connectionMutex
 * serializes connect, disconnect and the listening job's own cleanup. sendMessageToServer
 * publishes JSON and can wait for a matching reply.
 */
package com.lanrorex.userapp.shared.services.ss

import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.ss.FirebaseMobileRequest
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.models.ss.SSServerMessage
import com.lanrorex.userapp.shared.models.ss.SSServerMessageType
import com.lanrorex.userapp.shared.models.ss.toJson
import com.lanrorex.userapp.shared.services.IMdnsService
import com.lanrorex.userapp.shared.services.ss.websocket.IWebsocketClient
import com.lanrorex.userapp.shared.utility.ClientDisconnectedException
import com.lanrorex.userapp.shared.utility.FirebaseUtils
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.getExceptionMessage

import io.github.aakira.napier.Napier

import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield

import org.jetbrains.compose.resources.getString

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.server_returned_failed_response_type_with_no_message

class MultiRobotComsClient(
    private val dataStoreRepository: DataStoreRepository, private val mdnsService: IMdnsService, internal val client: IWebsocketClient
) : IMultiRobotComsClient {

    /**
     * The current listening job. It is compared by identity when that job finishes, to decide
     * whether its completion should still trigger cleanup.
     */
    private var connectionJob: Job? = null
    /**
     * Used for listener-list edits and notifications. Cleanup never cancels or replaces it, unlike
     * the two listening scopes.
     */
    private val backgroundCoroutineScope = Utility.getNewCoroutineScope()

    /**
     * Only notifyClientConnectionStatusListeners writes this, so the value always matches the last
     * status sent to listeners.
     */
    override var clientConnectionStatus: SSClientConnectionStatusEnum = SSClientConnectionStatusEnum.DISCONNECTED
        private set

    /**
     * Each listener list is read and changed only while holding its own mutex.
     */
    private val clientConnectionStatusListeners: MutableList<(SSClientConnectionStatusEnum) -> Unit> = mutableListOf()
    private val clientConnectionStatusListenersMutex = Mutex()

    private val clientErrorListeners: MutableList<(Exception) -> Unit> = mutableListOf()
    private val clientErrorListenersMutex = Mutex()

    private val serverMessageListeners: MutableList<(SSServerMessage) -> Unit> = mutableListOf()
    private val serverMessageListenersMutex = Mutex()

    // Scope for the listenForMessages work so it can be cancelled on disconnect
    // without touching the shared backgroundCoroutineScope.
    private var listeningCoroutineScope = Utility.getNewCoroutineScope()

    // Scope for the post-connection FirebaseMobile sync, separate from listeningCoroutineScope.
    private var listeningJobCoroutineScope = Utility.getNewCoroutineScope()

    // Serializes connect/disconnect so cleanup cannot tear down a pending connection.
    private val connectionMutex = Mutex()

    // The websocket client keeps its listeners by reference, so the same two instances are added on
    // connect and removed on cleanup.
    private val connectErrorNotifier = ConnectErrorNotifier(this)
    private val connectMessageHandler = ConnectMessageHandler(this)

    /**
     * The add runs later in a background coroutine, so a status change fired right after this call
     * may not reach the new listener.
     */
    override fun addClientConnectionStatusListener(listener: (SSClientConnectionStatusEnum) -> Unit) {
        backgroundCoroutineScope.launch {
            clientConnectionStatusListenersMutex.withLock {
                clientConnectionStatusListeners.add(listener)
            }
        }
    }

    /**
     * MutableList.remove drops the first element equal to the argument, so callers must pass the
     * same lambda instance they added.
     */
    override fun removeClientConnectionStatusListener(listener: (SSClientConnectionStatusEnum) -> Unit) {
        backgroundCoroutineScope.launch {
            clientConnectionStatusListenersMutex.withLock {
                clientConnectionStatusListeners.remove(listener)
            }
        }
    }

    override fun addClientErrorListener(listener: (Exception) -> Unit) {
        backgroundCoroutineScope.launch {
            clientErrorListenersMutex.withLock {
                clientErrorListeners.add(listener)
            }
        }
    }

    override fun removeClientErrorListener(listener: (Exception) -> Unit) {
        backgroundCoroutineScope.launch {
            clientErrorListenersMutex.withLock {
                clientErrorListeners.remove(listener)
            }
        }
    }

    override fun addServerMessageListener(listener: (SSServerMessage) -> Unit) {
        backgroundCoroutineScope.launch {
            serverMessageListenersMutex.withLock {
                serverMessageListeners.add(listener)
            }
        }
    }

    override fun removeServerMessageListener(listener: (SSServerMessage) -> Unit) {
        backgroundCoroutineScope.launch {
            serverMessageListenersMutex.withLock {
                serverMessageListeners.remove(listener)
            }
        }
    }

    /**
     * Repeated statuses are dropped: CONNECTED followed by CONNECTED notifies once. The field is
     * set synchronously, while the callbacks run later in a coroutine.
     */
    private fun notifyClientConnectionStatusListeners(status: SSClientConnectionStatusEnum) {
        if (clientConnectionStatus == status) {
            return
        }
        clientConnectionStatus = status
        backgroundCoroutineScope.launch {
            clientConnectionStatusListenersMutex.withLock {
                for (listener in clientConnectionStatusListeners) {
                    listener(status)
                }
            }
        }
    }

    /**
     * CancellationException and ClientDisconnectedException are never forwarded. Other errors
     * reach listeners only when canShowClientError returns true.
     */
    internal fun notifyClientErrorListeners(clientException: Exception) {
        if (clientException is CancellationException || clientException is ClientDisconnectedException) {
            return
        }
        if (canShowClientError(clientException)) {
            backgroundCoroutineScope.launch {
                clientErrorListenersMutex.withLock {
                    for (listener in clientErrorListeners) {
                        listener(clientException)
                    }
                }
            }
        }
    }

    /**
     * Every decoded message goes to every listener, including the temporary reply listeners that
     * sendMessageToServer registers.
     */
    private fun notifyServerMessageListeners(response: SSServerMessage) {
        backgroundCoroutineScope.launch {
            serverMessageListenersMutex.withLock {
                for (listener in serverMessageListeners) {
                    listener(response)
                }
            }
        }
    }

    override val currentlyConnectedIp: String?
        get() {
        return client.currentlyConnectedIp
    }

    /**
     * The whole connect sequence runs under connectionMutex, so a disconnect or a finishing
     * listening job cannot interleave with it.
     */
    override suspend fun connectToServer(robotServerConnectionConfig: RobotServerConnectionConfig) {
        connectionMutex.withLock {
            // A missing service name fails before any lookup or teardown, leaving the current
            // connection untouched.
            val serviceName = robotServerConnectionConfig.serviceName ?: throw Exception("Service name is null")
            // Throwing when no IP comes back is how a failed lookup is signalled to Utility.retry.
            // The resolved IP is only logged; client.connect receives the config.
            Utility.retry(2, 2000L) {
                val serverIp = mdnsService.getServiceIpAddress(serviceName)

                if (serverIp != null) {
                    Napier.i("Connecting to server: $serverIp")
                } else {
                    throw Exception("No IP found for service name: $serviceName")
                }
            }

            // notify = false means listeners do not see DISCONNECTED between the old connection
            // and the new CONNECTING status.
            disconnectInternal(notify = false)
            // Listeners are registered before connect, so errors and messages raised while
            // connecting are already routed here.
            client.addErrorListener(connectErrorNotifier)
            client.addMessageListener(connectMessageHandler)
            try {
                notifyClientConnectionStatusListeners(SSClientConnectionStatusEnum.CONNECTING)
                client.connect(robotServerConnectionConfig)

                // Capture the launched Job so the cleanup only fires when it is still the
                // current job — prevents a stale old-job completion from interfering with
                // a newly established connection.
                connectionJob = listeningCoroutineScope.launch {
                    try {
                        client.listenForMessages()
                    } finally {
                        // This is the coroutine's own Job. disconnectInternal clears connectionJob
                        // right after cancelling, so for a cancelled job the check below fails and
                        // cleanup does not run twice.
                        val currentJob = coroutineContext[Job]
                        connectionMutex.withLock {
                            if (connectionJob == currentJob) {
                                connectionJob = null
                                cleanupAfterDisconnectLocked()
                            }
                        }
                    }
                }

                // CONNECTED is announced as soon as connect returns and the listening job is
                // launched, not when the first message arrives.
                notifyClientConnectionStatusListeners(SSClientConnectionStatusEnum.CONNECTED)

                // Send the Firebase installation id to the server, retrying up to 10 times while connected.
                listeningJobCoroutineScope.launch {
                    // Without an installation id, nothing is sent.
                    val installId = FirebaseUtils.getFirebaseInstallationId() ?: return@launch

                    Napier.i("MultiRobotComsClient sending FirebaseMobile to server: $installId")
                    // There are up to 10 attempts, with 5000 ms between failures, so ten failures
                    // add about 50 s of delay. The loop also stops once the client reports it is
                    // disconnected.
                    for (i in 0 until 10) {
                        if (!client.isClientConnected) break
                        try {
                            val ssClientMessageFirebaseMobile = SSClientMessage(
                                id = Utility.generateRandomId(),
                                type = SSClientMessageType.FirebaseMobile,
                                firebaseMobileRequest = FirebaseMobileRequest(installId)
                            )
                            // Passing false means no reply is awaited, so success only means
                            // publishing did not throw. Only then is the id recorded as saved.
                            sendMessageToServer(ssClientMessageFirebaseMobile, false)
                            dataStoreRepository.setFbMobileInstallationIdSaved(installId)
                            Napier.i("Successfully sent FirebaseMobile to server")
                            break
                        } catch (e: Exception) {
                            Napier.e("Failed to send FirebaseMobile to server for attempt ${i + 1}", e)
                            // Cancellation comes from cleanup cancelling
                            // listeningJobCoroutineScope, so stop instead of waiting to retry.
                            if (e is CancellationException) return@launch
                            delay(5000)
                        }
                    }
                }
            } catch (e: Exception) {
                // Cleanup here uses its default notify, so listeners get DISCONNECTED before the
                // error, and the exception is rethrown to the caller. Failures inside the launched
                // coroutines never reach this catch.
                Napier.e(getExceptionMessage(e), e)
                connectionJob = null
                cleanupAfterDisconnectLocked()
                notifyClientErrorListeners(e)
                throw e
            }
        }
    }

    /**
     * The lock is taken on the io context, and teardown waits for any connect in progress to
     * release connectionMutex.
     */
    override suspend fun disconnectFromServer() {
        withContext(Utility.CoroutineContextProvider.io) {
            connectionMutex.withLock {
                disconnectInternal()
            }
        }
    }

    /**
     * connectToServer passes false while replacing a connection. An explicit disconnect uses the
     * default true.
     */
    private suspend fun disconnectInternal(notify: Boolean = true) {
        connectionJob?.cancel()
        connectionJob = null
        cleanupAfterDisconnectLocked(notify)
    }

    /**
     * The Locked suffix marks a precondition: the caller holds connectionMutex. All three callers
     * here (disconnectInternal, the listening job's finally block, and connectToServer's catch)
     * call it while holding the lock.
     */
    private suspend fun cleanupAfterDisconnectLocked(notify: Boolean = true) {
        client.removeErrorListener(connectErrorNotifier)
        client.removeMessageListener(connectMessageHandler)
        try {
            // A failed disconnect is only logged, so the scope cancellation below still runs.
            client.disconnect()
        } catch (e: Exception) {
            Napier.w("Failed to disconnect SS client", e)
        }

        // Cancel and recreate the coroutine scope so any suspended listenForMessages
        // call is interrupted.
        try {
            listeningCoroutineScope.cancel()
        } catch (e: Exception) {
            Napier.w("Failed to cancel listening scope", e)
        }
        // The scope is recreated because a cancelled scope would leave every later launch
        // cancelled at once.
        listeningCoroutineScope = Utility.getNewCoroutineScope()

        try {
            listeningJobCoroutineScope.cancel()
        } catch (e: Exception) {
            Napier.w("Failed to cancel listening job scope", e)
        }
        listeningJobCoroutineScope = Utility.getNewCoroutineScope()


        // Going through the dedup means that if the status is already DISCONNECTED, no second
        // notification is sent.
        if (notify) {
            notifyClientConnectionStatusListeners(SSClientConnectionStatusEnum.DISCONNECTED)
        }
    }

    /**
     * Text that fails to decode is logged and dropped, and no listener hears about it.
     */
    internal fun handleMessage(message: String) {
        Napier.i("Server response: $message")
        try {
            val response: SSServerMessage = Utility.jsonConfig.decodeFromString(SSServerMessage.serializer(), message)
            notifyServerMessageListeners(response)
        } catch (e: Exception) {
            Napier.e("Failed to decode server message into SSResponse", e)
        }
    }

    /**
     * Returns null when waitForResponse is false. Otherwise it returns the matched reply, or
     * throws if that reply has type Failed.
     */
    override suspend fun sendMessageToServer(message: SSClientMessage, waitForResponse: Boolean): SSServerMessage? {
        // The reply slot the listener fills; one listener instance, so removing it in the finally
        // block takes out the same object that was added.
        val ssServerMessage = Ref.ObjectRef<SSServerMessage?>()
        val serverMessageListener = SendMessageToServerListener(message, ssServerMessage)
        var response: SSServerMessage? = null

        if (waitForResponse) {
            // Registered before the request is published, so a fast reply cannot arrive unheard.
            serverMessageListenersMutex.withLock {
                serverMessageListeners.add(serverMessageListener)
            }
        }

        try {
            // This check comes after the listener is added, so the finally block still removes the
            // listener when this throws.
            if (!client.isClientConnected) {
                throw ClientDisconnectedException()
            }

            val messageJson = message.toJson()
            client.publishMessage(messageJson)

            if (waitForResponse) {
                // Waits up to 8000 ms for the reply (failing early if the client disconnects). On
                // expiry this throws TimeoutCancellationException, which the catch below handles.
                withTimeout(8000) {
                    waitForServerMessage(this@MultiRobotComsClient, ssServerMessage)
                }
                response = ssServerMessage.element
            }

            // A Failed reply becomes an exception carrying failedResponse, or a localized fallback
            // text when that field is null. The catch below then reports it to error listeners.
            if (response?.type == SSServerMessageType.Failed) {
                val failedResponse = response?.failedResponse
                    ?: getString(Res.string.server_returned_failed_response_type_with_no_message)
                throw Exception(failedResponse)
            }
            return response
        } catch (e: Exception) {
            Napier.e("sendMessageToServer error for message: $message", e)
            // TimeoutCancellationException is a CancellationException, which
            // notifyClientErrorListeners drops. Wrapping it in a plain Exception lets timeouts
            // reach listeners.
            notifyClientErrorListeners(if (e is TimeoutCancellationException) Exception(e.message, e) else e)
            // A timeout or a disconnected client means the connection is broken, so disconnect to clean up.
            if (e is TimeoutCancellationException || e is ClientDisconnectedException) {
                // This takes connectionMutex, so a send that times out tears down the connection
                // before rethrowing.
                disconnectFromServer()
            }
            throw e
        } finally {
            if (waitForResponse) {
                // The removal is launched asynchronously, so the reply listener can stay in the
                // list briefly after this method returns.
                removeServerMessageListener(serverMessageListener)
            }
        }
    }

    /**
     * Decides whether a server message answers a given request. A match is written into the shared
     * reply slot, and a message that matches nothing leaves the slot unchanged.
     */
    companion object {
        /**
         * Stores it in ssServerMessage when it answers message.
         */
        internal fun `sendMessageToServer$serverMessageListener`(
            message: SSClientMessage,
            ssServerMessage: Ref.ObjectRef<SSServerMessage?>,
            it: SSServerMessage,
        ) {
            // An exact id match is checked first and accepted for any request type.
            if (it.id == message.id) {
                Napier.i("Received from server for id ${it.id}")
                ssServerMessage.element = it
                return
            }
            // List-style requests accept any message of the paired response type, whatever its id.
            // For example, a GetRobots request takes the first Robots message that arrives.
            if (message.type == SSClientMessageType.GetPendingTasks && it.type == SSServerMessageType.PendingTasks) {
                ssServerMessage.element = it
                return
            }
            if (message.type == SSClientMessageType.GetRobots && it.type == SSServerMessageType.Robots) {
                ssServerMessage.element = it
                return
            }
            if (message.type == SSClientMessageType.GetRobot && it.type == SSServerMessageType.Robot) {
                // A GetRobot request for robotId "A" ignores a Robot response whose robot id is
                // "B", and a null robot also fails the comparison unless the requested robotId is
                // null too.
                if (message.robotId == it.robotResponse?.robot?.id) {
                    ssServerMessage.element = it
                    return
                }
                // A GetRobot request only matches a Robot response for the same robot id.
                return
            }
            // The last three pairs follow the same type-only rule as GetPendingTasks and
            // GetRobots.
            if (message.type == SSClientMessageType.GetLocations && it.type == SSServerMessageType.Locations) {
                ssServerMessage.element = it
                return
            }
            if (message.type == SSClientMessageType.GetRoutes && it.type == SSServerMessageType.Routes) {
                ssServerMessage.element = it
                return
            }
            if (message.type == SSClientMessageType.GetPrints && it.type == SSServerMessageType.Prints) {
                ssServerMessage.element = it
                return
            }
        }
    }
}
