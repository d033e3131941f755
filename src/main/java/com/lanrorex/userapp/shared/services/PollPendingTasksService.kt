/*
 * Polls the robot server for pending tasks while the client is connected, storing each result in
 * AppState.pendingTasks and sending fetch-state and error events to registered callbacks.
 * startPollPendingTasksTimer cancels any running loop, then launches a new one that calls
 * getPendingTasks and pauses 1000 ms between calls. Each request sends true to state listeners
 * first and false afterwards. Listener lists are guarded by mutexes and changed only from
 * coroutines on a background scope, so adds, removes and notifications happen asynchronously
 * rather than before the call returns.
 */
package com.lanrorex.userapp.shared.services

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.models.ss.SSServerMessageType
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.ClientDisconnectedException
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.getExceptionMessage

import io.github.aakira.napier.Napier

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.jetbrains.compose.resources.getString

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.response_is_null
import belbevex.shared.generated.resources.unexpected_response_type

class PollPendingTasksService(private val multiRobotComsService: IMultiRobotComsClient) : IPollPendingTasksService {
    /**
     * This scope runs every listener change and notification, and nothing here cancels it, so
     * listeners survive poll restarts.
     */
    private val backgroundCoroutineScope = Utility.getNewCoroutineScope()

    /**
     * This is a var because cancelPollPendingTasksTimer swaps in a fresh scope: a cancelled scope
     * cannot start new work.
     */
    private var pollDataCoroutineScope = Utility.getNewCoroutineScope()

    private val getPendingTasksStateListeners = mutableListOf<((Boolean) -> Unit)>()
    private val getPendingTasksStateListenersMutex = Mutex()

    private val errorListeners = mutableListOf<((Exception) -> Unit)>()
    private val errorListenersMutex = Mutex()

    /**
     * Registration is only queued, so a notification launched just before it may still run without
     * this listener.
     */
    override fun addOnGetPendingTasksState(listener: ((Boolean) -> Unit)) {
        backgroundCoroutineScope.launch {
            getPendingTasksStateListenersMutex.withLock {
                getPendingTasksStateListeners.add(listener)
            }
        }
    }

    /**
     * Removal matches by equality, so callers must pass the same lambda instance they added.
     */
    override fun removeOnGetPendingTasksState(listener: ((Boolean) -> Unit)) {
        backgroundCoroutineScope.launch {
            getPendingTasksStateListenersMutex.withLock {
                getPendingTasksStateListeners.remove(listener)
            }
        }
    }

    override fun addErrorListener(listener: ((Exception) -> Unit)) {
        backgroundCoroutineScope.launch {
            errorListenersMutex.withLock {
                errorListeners.add(listener)
            }
        }
    }

    override fun removeErrorListener(listener: ((Exception) -> Unit)) {
        backgroundCoroutineScope.launch {
            errorListenersMutex.withLock {
                errorListeners.remove(listener)
            }
        }
    }

    private fun notifyGetPendingTasksState(fetching: Boolean) {
        backgroundCoroutineScope.launch {
            getPendingTasksStateListenersMutex.withLock {
                // Listeners run while the lock is held, and a listener that calls add or remove
                // only launches a coroutine that waits for the lock, so the list is never modified
                // during iteration.
                getPendingTasksStateListeners.forEach { it(fetching) }
            }
        }
    }

    private fun notifyErrorListeners(e: Exception) {
        backgroundCoroutineScope.launch {
            errorListenersMutex.withLock {
                errorListeners.forEach { it(e) }
            }
        }
    }

    override fun cancelPollPendingTasksTimer() {
        try {
            // Cancelling stops the loop at its next suspension point, and the loop's finally block
            // then reports false.
            pollDataCoroutineScope.cancel()
        } catch (e: Exception) {
            Napier.w("Failed to cancel pending tasks poll scope", e)
        }
        pollDataCoroutineScope = Utility.getNewCoroutineScope()
    }

    override fun startPollPendingTasksTimer() {
        // Cancelling first keeps only one loop running, so a repeated start replaces the current
        // loop instead of adding a second.
        cancelPollPendingTasksTimer()
        pollDataCoroutineScope.launch {
            try {
                while (isActive) {
                    getPendingTasks()
                    delay(1000)
                }
            } catch (e: Exception) {
                Napier.w("PollPendingTasksService poll loop error", e)
            } finally {
                notifyGetPendingTasksState(false)
            }
        }
    }

    override suspend fun getPendingTasks() {
        // While disconnected, it returns without sending a request or notifying any listener.
        if (multiRobotComsService.clientConnectionStatus != SSClientConnectionStatusEnum.CONNECTED)
            return
        notifyGetPendingTasksState(true)
        try {
            val response = multiRobotComsService.sendMessageToServer(
                SSClientMessage(Utility.generateRandomId(), type = SSClientMessageType.GetPendingTasks), true
            )
            if (response == null) {
                throw Exception(getString(Res.string.response_is_null))
            }
            if (response.type != SSServerMessageType.PendingTasks) {
                throw Exception(getString(Res.string.unexpected_response_type, response.type.name))
            }
            if (response.pendingTasksResponse == null) {
                throw Exception(getString(Res.string.response_is_null))
            }
            // The whole list is replaced with the server's latest snapshot.
            AppState.pendingTasks.value = response.pendingTasksResponse.pendingTasks
        } catch (e: Exception) {
            // Genuine cancellation is rethrown so the loop can stop, while a request timeout is
            // treated as an ordinary failure that is logged and reported.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Napier.e(e.getExceptionMessage(), e)
            // Disconnects are only logged, and later polls skip sending until the status is
            // CONNECTED again.
            if (e !is ClientDisconnectedException)
                notifyErrorListeners(e)
        } finally {
            // This runs even when cancellation is rethrown, so every true sent earlier is followed
            // by a false.
            notifyGetPendingTasksState(false)
        }
    }
}
