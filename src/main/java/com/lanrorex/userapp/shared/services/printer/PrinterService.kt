/*
 * Drives printing for the current robot or remote configuration. startMainTask binds the printer
 * once, then launches four loops in a fresh scope: one prints the next queued task and records it
 * as printed, one cancels stale queued tasks and enqueues recent unprinted ones while connected,
 * one refreshes prints every minute, and one relays printer status to AppState and the listeners.
 * refreshPrints fills the local task store either from the robot socket client or through the gRPC
 * print service. destroy cancels the loops and releases the binding.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.AppViewModel
import com.lanrorex.userapp.shared.constants.MAX_AUTO_PRINT_AGE
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.ss.GetPrintsRequest
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.models.ss.SSServerMessageType
import com.lanrorex.userapp.shared.models.ss.UpdatePrintLastPrinted
import com.lanrorex.userapp.shared.models.ss.UpdatePrintsLastPrintedRequest
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.grpc.print.IPrintGrpcService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.ClientDisconnectedException
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.getExceptionMessage

import io.github.aakira.napier.Napier

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import org.jetbrains.compose.resources.getString

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.response_is_null
import belbevex.shared.generated.resources.unexpected_response_type

/**
 * Caps how many unprinted tasks one 5 s scan reads and enqueues.
 */
private const val UNPRINTED_SCAN_LIMIT = 100

// Poll interval while the print queue is idle
private const val IDLE_QUEUE_POLL_MS = 1000L

class PrinterService(
    private val oldPrintTaskRepository: IOldPrintTaskRepository,
    private val utilityService: IUtilityService,
    private val printerBinderService: IPrinterBinderService,
    private val printGrpcService: IPrintGrpcService,
    private val multiRobotComsService: IMultiRobotComsClient,
    private val dataStoreRepository: DataStoreRepository
) : IPrinterService {
    /**
     * Volatile so the unlocked first check in ensureServiceBound and releaseServiceBinding sees
     * writes from other threads; the check repeats under serviceBindingLock, so concurrent callers
     * bind or unbind only once per change of state.
     */
    @Volatile
    private var isServiceBound = false
    /**
     * A var because stopMainTask cancels this scope and swaps in a new one; coroutines launched in
     * a cancelled scope are cancelled at once.
     */
    private var mainTaskCoroutineScope = Utility.getNewCoroutineScope()
    private val backgroundCoroutineScope = Utility.getNewCoroutineScope()
    private val serviceBindingLock = Any()

    /**
     * Guarded by synchronizing on the list itself; the notify methods copy it under the lock and
     * call listeners outside it, so a listener may add or remove listeners while being called.
     */
    private val connectionStatusListeners = mutableListOf<(PrinterConnectionStatus) -> Unit>()
    private val errorListeners = mutableListOf<(Exception) -> Unit>()

    private fun ensureServiceBound() {
        if (isServiceBound)
            return

        synchronized(serviceBindingLock) {
            if (isServiceBound)
                return

            // The flag is set only after bindService returns, so if binding throws, the next call
            // tries again.
            printerBinderService.bindService()
            isServiceBound = true
        }
    }

    private fun releaseServiceBinding() {
        if (!isServiceBound)
            return

        synchronized(serviceBindingLock) {
            if (!isServiceBound)
                return

            printerBinderService.unbindService()
            // Cleared only after unbindService returns, so a failed unbind leaves the service
            // counted as bound.
            isServiceBound = false
        }
    }

    /**
     * Read live from the binder's flow on each access.
     */
    override val connectionStatus: PrinterConnectionStatus get() {
        return printerBinderService.connectionStatus.value
    }

    override fun addConnectionStatusListener(listener: (PrinterConnectionStatus) -> Unit) {
        synchronized(connectionStatusListeners) { connectionStatusListeners.add(listener) }
    }

    override fun removeConnectionStatusListener(listener: (PrinterConnectionStatus) -> Unit) {
        synchronized(connectionStatusListeners) { connectionStatusListeners.remove(listener) }
    }

    override fun addErrorListener(listener: (Exception) -> Unit) {
        synchronized(errorListeners) { errorListeners.add(listener) }
    }

    override fun removeErrorListener(listener: (Exception) -> Unit) {
        synchronized(errorListeners) { errorListeners.remove(listener) }
    }

    /**
     * Listeners run on the caller's thread in registration order; an exception from one skips the
     * rest and reaches the caller.
     */
    private fun notifyErrorListeners(e: Exception) {
        synchronized(errorListeners) { errorListeners.toList() }.forEach { it(e) }
    }

    /**
     * Public because PrinterServiceConnectionStatusCollector calls it; AppState is updated before
     * any listener runs.
     */
    fun notifyConnectionStatusListeners(status: PrinterConnectionStatus) {
        Napier.w("Printer connection status: $status")
        AppState.printerConnectionStatus.value = status
        synchronized(connectionStatusListeners) { connectionStatusListeners.toList() }.forEach { it(status) }
    }

    /**
     * Safe to call again: stopMainTask first cancels the loops from an earlier call, so one set of
     * four loops runs. Binding happens before any loop starts.
     */
    override fun startMainTask() {
        stopMainTask()
        ensureServiceBound()
        // Print loop: one queued task per pass, followed by a 2 s pause after every attempt,
        // success or failure.
        mainTaskCoroutineScope.launch {
            while (isActive) {
                val currentConfig = AppState.userSettings.currentRobotServerConnectionConfig
                // Config is read again on each pass, so a change of organization or service
                // applies from the next task.
                val oldPrintTask =
                    oldPrintTaskRepository.nextQueued(currentConfig?.organizationId, currentConfig?.serviceName)

                if (oldPrintTask == null) {
                    // Only try to print if a print has been enqueued
                    delay(IDLE_QUEUE_POLL_MS)
                    continue
                }

                val connectionStatus = this@PrinterService.connectionStatus
                // Not connected: wait 100 ms and start the pass over, which reads the queue again.
                if (connectionStatus != PrinterConnectionStatus.CONNECTED) {
                    delay(100)
                    continue
                }
                // Printing can be switched off in the data store; queued tasks then wait, checked
                // every 100 ms.
                val printEnabled = dataStoreRepository.getPrintEnabled()
                if (!printEnabled) {
                    delay(100)
                    continue
                }

                val printerSettings = AppState.userSettings.printerSettings
                try {
                    val printTitle = Utility.getPrintTitle(oldPrintTask) ?: ""
                    val printConfigName = Utility.getPrintConfigName(oldPrintTask)
                    // A request with no items counts as a non-order, which on mobile can limit the
                    // job to one copy.
                    val nonOrder = oldPrintTask.customerRequest.requestItems.items.isEmpty()
                    Napier.i("Attempting to print text...")
                    // Desktop prints the task once on each named printer; configs without a name
                    // are dropped and distinctBy keeps the first config per name, so no printer
                    // gets the task twice in one pass.
                    if (platform == Platform.Desktop) {
                        val desktopPrinterConfigs = printerSettings.desktopPrinterConfigs
                            .filter { !it.printerName.isNullOrBlank() }
                            .distinctBy { it.printerName ?: "" }
                        // No usable desktop printer: retry in 100 ms instead of reporting an
                        // error.
                        if (desktopPrinterConfigs.isEmpty()) {
                            delay(100)
                            continue
                        }
                        desktopPrinterConfigs.forEach { desktopPrinterConfig ->
                            withTimeout(45_000) {
                                printerBinderService.printDesktopTask(
                                    oldPrintTask,
                                    printTitle,
                                    printConfigName,
                                    desktopPrinterConfig
                                )
                            }
                        }
                    } else {
                        val mobilePrinterConfig = printerSettings.mobilePrinterConfig
                        val printCopies = mobilePrinterConfig.printOptions.printCopies
                        val summaryCopies = mobilePrinterConfig.printOptions.summaryCopies
                        val printCopiesForNonOrders =
                            mobilePrinterConfig.printOptions.printCopiesForNonOrders

                        // Example: printCopies 3 on a request with no items and
                        // printCopiesForNonOrders false gives 1 copy; the same request with items
                        // gives 3.
                        val requestedPrintCopies = if (nonOrder && !printCopiesForNonOrders) {
                            1
                        } else {
                            printCopies
                        }
                        // Clamped to 1..requestedPrintCopies: summaryCopies 0 with 3 copies
                        // becomes 1, and 5 becomes 3. requestedPrintCopies must be at least 1, or
                        // coerceIn throws and the pass is reported as an error.
                        val finalSummaryCopies = summaryCopies.coerceIn(1, requestedPrintCopies)
                        // The limit covers the whole job at 45 s per copy, so 3 copies get 135 s.
                        withTimeout(requestedPrintCopies * 45_000L) {
                            printerBinderService.printMobileTask(
                                requestedPrintCopies,
                                oldPrintTask,
                                printTitle,
                                printConfigName,
                                finalSummaryCopies,
                            )
                        }
                    }
                    Napier.i("Finished printing text successfully")

                    // Kept in its own try: the print already happened, so a failure here is only
                    // logged and never reaches the error listeners.
                    try {
                        val now = Utility.getCurrentInstant()
                        // The same instant is stored locally and sent to the server, so both
                        // records agree.
                        oldPrintTaskRepository.markPrinted(oldPrintTask.id, now)

                        val currentRobotServerConnectionConfig =
                            AppState.userSettings.currentRobotServerConnectionConfig
                        val serviceName = currentRobotServerConnectionConfig?.serviceName
                        val password = currentRobotServerConnectionConfig?.password
                        // The server is told only when robot credentials are complete and the
                        // client is connected. waitForResponse is false, so this is best effort.
                        if (!serviceName.isNullOrBlank() && !password.isNullOrBlank()) {
                            if (multiRobotComsService.clientConnectionStatus == SSClientConnectionStatusEnum.CONNECTED) {
                                multiRobotComsService.sendMessageToServer(
                                    SSClientMessage(
                                        id = Utility.generateRandomId(),
                                        type = SSClientMessageType.UpdatePrintsLastPrinted,
                                        updatePrintsLastPrintedRequest = UpdatePrintsLastPrintedRequest(
                                            prints = listOf(
                                                UpdatePrintLastPrinted(
                                                    printId = oldPrintTask.id,
                                                    lastPrintedAt = now
                                                )
                                            )
                                        )
                                    ),
                                    waitForResponse = false
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Napier.e("Failed to add printTask to oldPrintTasks/prefs", e)
                    }
                } catch (e: Exception) {
                    // A cancelled loop rethrows so the coroutine ends; withTimeout throws
                    // TimeoutCancellationException, which is also a CancellationException, so it
                    // is excluded and handled as a print failure.
                    if (e is CancellationException && e !is TimeoutCancellationException) throw e
                    Napier.e(e.getExceptionMessage(), e)
                    notifyErrorListeners(e)
                }
                delay(2000)
            }
        }
        // Housekeeping loop, every 5 s: cancels queued tasks older than MAX_AUTO_PRINT_AGE for the
        // current organization and service, then enqueues recent unprinted tasks, but only while
        // the printer is connected.
        mainTaskCoroutineScope.launch {
            while (isActive) {
                try {
                    val cfg = AppState.userSettings.currentRobotServerConnectionConfig
                    // One cutoff serves both steps: it bounds the cancellation of queued tasks and
                    // the createdAtAtLeast filter of the unprinted scan.
                    val cancelIfQueuedBeforeInstant = Utility.getCurrentInstant() - MAX_AUTO_PRINT_AGE
                    val cancelledDuplicates = oldPrintTaskRepository.cancelStaleQueued(
                        organizationId = cfg?.organizationId,
                        robotServiceName = cfg?.serviceName,
                        queuedBefore = cancelIfQueuedBeforeInstant
                    )
                    if (cancelledDuplicates > 0) {
                        Napier.i("Cancelled $cancelledDuplicates queued print(s) older than $MAX_AUTO_PRINT_AGE")
                    }
                    // The scan runs even when disconnected, but its result is used only when
                    // connected.
                    val oldPrintTasks = oldPrintTaskRepository.getUnprinted(
                        organizationId = cfg?.organizationId,
                        robotServiceName = cfg?.serviceName,
                        createdAtAtLeast = cancelIfQueuedBeforeInstant,
                        limit = UNPRINTED_SCAN_LIMIT
                    )
                    val connectionStatus = this@PrinterService.connectionStatus
                    if (connectionStatus == PrinterConnectionStatus.CONNECTED) {
                        oldPrintTasks.forEach {
                            oldPrintTaskRepository.enqueue(it.id)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure is logged and the loop tries again at the next 5 s tick.
                    Napier.e("Failed to check for old print tasks", e)
                }

                delay(5_000)
            }
        }
        // Refresh loop: the first refresh runs right after start, then every 60 s; it is skipped
        // while AppViewModel.isPaused, except on Desktop, where it always runs.
        mainTaskCoroutineScope.launch {
            while (isActive) {
                if (!AppViewModel.isPaused || platform == Platform.Desktop) {
                    refreshPrints()
                }
                delay(60_000)
            }
        }
        mainTaskCoroutineScope.launch {
            // The binder's status is a StateFlow, so its current value is relayed first, then
            // every later change.
            printerBinderService.connectionStatus.collect { status ->
                notifyConnectionStatusListeners(status)
            }
        }
    }

    /**
     * Cancelling a scope that is already cancelled does nothing; the fresh scope lets
     * startMainTask launch again.
     */
    private fun stopMainTask() {
        try {
            mainTaskCoroutineScope.cancel()
        } catch (e: Exception) {
            Napier.w("Failed to cancel printer main task scope", e)
        }
        mainTaskCoroutineScope = Utility.getNewCoroutineScope()
    }

    /**
     * Cancels the loops, then releases the binding; a later startMainTask binds again.
     */
    override suspend fun destroy() {
        stopMainTask()
        releaseServiceBinding()
    }

    /**
     * Both sources are tried in order and each failure is only logged, so a robot failure does not
     * stop the gRPC refresh. Only one source does work for a given config: the robot needs service
     * name and password, gRPC runs only without them.
     */
    override suspend fun refreshPrints() {
        try {
            getRobotPrints()
        } catch (e: Exception) {
            Napier.w("Failed to get robot prints", e)
        }

        try {
            getRemotePrints()
        } catch (e: Exception) {
            Napier.w("Failed to get remote prints", e)
        }
    }

    /**
     * Returns quietly unless there is a config with service name and password and the socket
     * client is connected.
     */
    private suspend fun getRobotPrints() {
        val config = AppState.userSettings.currentRobotServerConnectionConfig ?: return
        if (config.serviceName.isNullOrBlank() || config.password.isNullOrBlank())
            return
        if (multiRobotComsService.clientConnectionStatus != SSClientConnectionStatusEnum.CONNECTED)
            return

        try {
            // waitForResponse is true, so a reply is awaited; a null reply or any message type
            // other than Prints becomes an error handled below.
            val response = multiRobotComsService.sendMessageToServer(
                SSClientMessage(
                    id = Utility.generateRandomId(),
                    type = SSClientMessageType.GetPrints,
                    getPrintsRequest = GetPrintsRequest()
                ),
                waitForResponse = true
            ) ?: throw Exception(getString(Res.string.response_is_null))

            if (response.type != SSServerMessageType.Prints) {
                throw Exception(
                    getString(
                        Res.string.unexpected_response_type,
                        response.type.name
                    )
                )
            }

            val prints = response.prints ?: throw Exception(getString(Res.string.response_is_null))
            val twAuth = prints.auth
            val robotPrints = prints.prints
            // The reply's auth is applied on every successful fetch, even when it carries no
            // prints.
            AppState.updateTwAuth(twAuth)
            // Adopt the organization id reported by the robot when the current config has none
            val currentConfig = AppState.userSettings.currentRobotServerConnectionConfig
            if (currentConfig != null && currentConfig.organizationId.isNullOrBlank()) {
                // Only the first print with a non-blank organization id is used; a failed save is
                // logged and the sync goes on.
                val detectedOrganizationId = robotPrints
                    .firstOrNull { !it.organizationId.isNullOrBlank() }
                    ?.organizationId
                if (!detectedOrganizationId.isNullOrBlank()) {
                    Napier.i("Updating current robot config with detected organizationId=$detectedOrganizationId")
                    try {
                        utilityService.setRobotServerConnectionConfig(
                            currentConfig.copy(organizationId = detectedOrganizationId)
                        )
                    } catch (e: Exception) {
                        Napier.e("Failed to persist detected organizationId=$detectedOrganizationId", e)
                    }
                }
            }

            // Read again after a possible config update; incoming prints with a blank service name
            // get this one.
            val currentRobotServiceName =
                AppState.userSettings.currentRobotServerConnectionConfig?.serviceName
            // One batched lookup by id; each incoming print is then matched in memory.
            val existingPrints = oldPrintTaskRepository.getByIds(robotPrints.map { it.id })
            val autoRemoteConfirmUpdates = mutableListOf<UpdatePrintLastPrinted>()
            robotPrints.forEach { printTask0 ->
                val printTask =
                    if (printTask0.robotServiceName.isNullOrBlank() && !currentRobotServiceName.isNullOrBlank()) {
                    printTask0.copy(robotServiceName = currentRobotServiceName)
                } else {
                    printTask0
                }
                val existingPrint = existingPrints.firstOrNull { it.id == printTask.id }
                // Merge rules: an unknown id is stored; a known one changes only when the two
                // sides disagree about being printed. Robot printed, local not: store it and mark
                // it printed locally. Local printed, robot not: report the local time back. Both
                // printed or neither: nothing happens.
                if (existingPrint == null) {
                    oldPrintTaskRepository.upsert(printTask)
                } else if (existingPrint.lastPrintedAt != null || printTask.lastPrintedAt != null) {
                    if (existingPrint.lastPrintedAt == null && printTask.lastPrintedAt != null)
                    {
                        oldPrintTaskRepository.upsert(printTask)
                        oldPrintTaskRepository.markPrinted(
                            id = printTask.id,
                            lastPrintedAt = printTask.lastPrintedAt ?: Utility.getCurrentInstant()
                        )
                    } else if (existingPrint.lastPrintedAt != null && printTask.lastPrintedAt == null) {
                        // The locally recorded time is sent, so the server's record matches the
                        // local one.
                        autoRemoteConfirmUpdates += UpdatePrintLastPrinted(
                            printId = printTask.id,
                            lastPrintedAt = existingPrint.lastPrintedAt
                        )
                    }
                }
            }

            // All reports go out in one message, without waiting for a reply.
            if (autoRemoteConfirmUpdates.isNotEmpty()) {
                Napier.i("Notifying server about last printed updates for ${autoRemoteConfirmUpdates.size} prints")
                val updateMessage = SSClientMessage(
                    id = Utility.generateRandomId(),
                    type = SSClientMessageType.UpdatePrintsLastPrinted,
                    updatePrintsLastPrintedRequest = UpdatePrintsLastPrintedRequest(
                        autoRemoteConfirmUpdates
                    )
                )
                multiRobotComsService.sendMessageToServer(
                    updateMessage,
                    waitForResponse = false
                )
            }
        } catch (e: Exception) {
            Napier.e(e.getExceptionMessage(), e)
            // A disconnected client is logged but not passed to the error listeners, unlike other
            // failures.
            if (e !is ClientDisconnectedException)
                notifyErrorListeners(e)
        }
    }

    /**
     * Runs only for a config with an access code and without full robot credentials, so each
     * refresh syncs from at most one source.
     */
    private suspend fun getRemotePrints() {
        val config = AppState.userSettings.currentRobotServerConnectionConfig ?: return
        if (config.accessCode.isNullOrBlank())
            return

        if (!config.serviceName.isNullOrBlank() && !config.password.isNullOrBlank())
            return

        Napier.i("Refreshing remote prints from gRPC")
        try {
            utilityService.getRemotePrints(
                printGrpcService,
                forceRefresh = true
            )
        } catch (e: Exception) {
            Napier.e("Failed to refresh remote prints from gRPC", e)
            // Every gRPC refresh failure reaches the error listeners.
            notifyErrorListeners(e)
        }
    }
}
