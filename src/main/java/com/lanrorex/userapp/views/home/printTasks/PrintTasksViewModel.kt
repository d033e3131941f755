/*
 * Backs a print-tasks screen: it keeps one UI state flow, three paged print lists, toast and
 * scroll-target streams, and a serialized refresh loop. A print scope (organization id and robot
 * service name) comes from the current robot server connection config, and every change to it
 * restarts all three paged lists. Settings, auth, printer-connection and pending-notification
 * flows from AppState are collected in init and feed back into the state and the segmented button
 * options. Refreshes are merged so only one runs at a time, and a stalled one is dropped after a
 * timeout. A reference-counted indicator hides the refreshing overlay only when the last refresh
 * ends. A notification action waits for its organization, refreshes, waits for the print, then
 * opens its preview and emits a scroll target that may later be corrected.
 */
package com.lanrorex.userapp.views.home.printTasks

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.compose.views.permissions.canRequestNotificationPermission
import com.lanrorex.userapp.shared.compose.views.permissions.isNotificationPermissionGranted
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PendingPrintNotificationAction
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.grpc.print.IPrintGrpcService
import com.lanrorex.userapp.shared.services.printer.IPrinterService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.Utility.CoroutineContextProvider
import com.lanrorex.userapp.shared.utility.extensions.getExceptionMessage
import io.github.aakira.napier.Napier
import kotlin.time.Instant
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.successfully_added_to_print_tasks

class PrintTasksViewModel(
    internal val utilityService: IUtilityService,
    internal val oldPrintTaskRepository: IOldPrintTaskRepository,
    internal val printGrpcService: IPrintGrpcService,
    private val multiRobotComsService: IMultiRobotComsClient,
    internal val printerService: IPrinterService,
    private val dataStoreRepository: DataStoreRepository
) : ViewModelWithLifecycle() {

    /**
     * Holds all UI state for the screen; every write goes through update with copy, so writes from
     * several io coroutines do not overwrite each other.
     */
    val state: MutableStateFlow<PrintTasksState> = MutableStateFlow(PrintTasksState())
    /**
     * With no replay and no buffer, emit waits until current collectors take the message, and a
     * message emitted while nothing collects is dropped.
     */
    val successToastMessages = MutableSharedFlow<String>()
    val errorToastMessages = MutableSharedFlow<String>()
    /**
     * The only writer is syncPrintScope, and each new value restarts the three paged flows below.
     */
    private val printScope = MutableStateFlow(PrintScopeSelection())
    /**
     * flatMapLatest cancels the paging flow of the previous scope when the scope changes, and
     * cachedIn keeps the loaded pages for later collectors while viewModelScope is alive.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val remotePrints: Flow<PagingData<PrintTask>> = printScope
        .flatMapLatest { scope ->
            pagePrintsFlagSet(scope)
        }
        .cachedIn(viewModelScope)
    @OptIn(ExperimentalCoroutinesApi::class)
    val oldPrintTasks: Flow<PagingData<PrintTask>> = printScope
        .flatMapLatest { scope ->
            pagePrintsFlagUnset(scope)
        }
        .cachedIn(viewModelScope)
    @OptIn(ExperimentalCoroutinesApi::class)
    val currentPrintTasks: Flow<PagingData<PrintTask>> = printScope
        .flatMapLatest { scope ->
            pageQueueForSelection(scope)
        }
        .cachedIn(viewModelScope)
    /**
     * replay 1 lets a screen that starts collecting after the emit still get the latest target
     * until onScrollTargetHandled clears it; the extra buffer slot lets one more target be emitted
     * before a slow collector holds up the sender.
     */
    val notificationScrollTarget = MutableSharedFlow<PrintScrollTarget>(
        replay = 1,
        extraBufferCapacity = 1
    )

    /**
     * refreshJob, refreshAgainRequested and refreshStallsAt are read and written only while
     * refreshStateMutex is held.
     */
    private var refreshJob: Job? = null
    private var refreshAgainRequested = false
    private val refreshStateMutex = Mutex()
    /**
     * Guards activeRefreshCount and refreshIndicatorGeneration, which together decide when
     * isRefreshing goes back to false.
     */
    internal val refreshIndicatorMutex = Mutex()
    internal var activeRefreshCount = 0
    private var refreshIndicatorGeneration = 0
    /**
     * Epoch milliseconds after which the refresh in flight counts as stalled and may be cancelled
     * by the next onRefresh.
     */
    private var refreshStallsAt = 0L

    /**
     * Only blocks the settings-driven sync and refresh in init; onResume does its own sync and
     * refresh when the screen comes back.
     */
    private var isPaused = false
    val requestedNotificationPermission = MutableSharedFlow<Boolean>()

    init {
        // The lifecycle is started from init, so the listeners and collectors below are in place
        // once the view model exists.
        super.onCreate()

        // The same function reference is removed again in onDestroy.
        printerService.addErrorListener(::onErrorListener)
        observeStoredPrints()

        viewModelScope.launch(CoroutineContextProvider.io) {
            // Each settings emission may change the auth or the robot server, so the recording URL
            // of an open preview is rebuilt even when paused, while scope sync and refresh wait
            // for onResume.
            AppState.userSettingsState.collect { userSettings ->
                refreshRecordingUrlForOpenPreview()
                if (!isPaused) {
                    syncPrintScope()
                    onRefresh()
                }
            }
        }
        viewModelScope.launch(CoroutineContextProvider.io) {
            AppState.twAuthState.collect {
                refreshRecordingUrlForOpenPreview()
            }
        }
        viewModelScope.launch(CoroutineContextProvider.io) {
            // collectLatest cancels the handling of an older action as soon as a newer one
            // arrives; null means no action is pending.
            AppState.pendingPrintNotificationAction.collectLatest { action ->
                if (action != null) {
                    resolvePendingPrintNotificationAction(action)
                }
            }
        }
        updateSegmentedButtonOptions()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false

        // The screen collects requestedNotificationPermission and shows the system request when
        // true arrives.
        if (!isNotificationPermissionGranted() && canRequestNotificationPermission()) {
            Napier.i("Requesting notification permission...")
            viewModelScope.launch(CoroutineContextProvider.main) {
                requestedNotificationPermission.emit(true)
            }
        }
        updateSegmentedButtonOptions()
        syncPrintScope()
        // Scope sync runs first and synchronously, so this refresh already targets the current
        // scope.
        viewModelScope.launch(CoroutineContextProvider.io) {
            onRefresh()
        }
        viewModelScope.launch(CoroutineContextProvider.io) {
            // The stored printing flag is read off the main thread and overwrites the flag held in
            // state.
            state.update {
                it.copy(
                    printingEnabled = dataStoreRepository.getPrintEnabled(),
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onDestroy() {
        super.onDestroy()
        printerService.removeErrorListener(::onErrorListener)
    }

    /**
     * Printer errors can come from any thread, so the message is sent from a coroutine in
     * viewModelScope.
     */
    internal fun onErrorListener(e: Exception) {
        viewModelScope.launch(CoroutineContextProvider.io) {
            showToastError(e)
        }
    }

    fun showToastSuccess(message: String) {
        viewModelScope.launch(CoroutineContextProvider.io) {
            successToastMessages.emit(message)
        }
    }

    fun showToastError(message: String) {
        viewModelScope.launch(CoroutineContextProvider.io) {
            errorToastMessages.emit(message)
        }
    }

    /**
     * Unlike the public overload, this one suspends until collectors take the message, and it
     * shows the text from getExceptionMessage.
     */
    private suspend fun showToastError(ex: Exception) = withContext(CoroutineContextProvider.io) {
        errorToastMessages.emit(ex.getExceptionMessage())
    }

    /**
     * The queue count is observed only outside RemotePrints and CurrentPrintTasks and while no
     * preview is open; each count emission just recomputes the options, so OldPrintTasks can
     * appear or go away as tasks are queued or cancelled.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeStoredPrints() {
        viewModelScope.launch(CoroutineContextProvider.io) {
            // distinctUntilChanged on the mode and preview pair stops unrelated state changes,
            // such as isRefreshing flips, from restarting the count observation.
            combine(
                printScope,
                state
                    .map { currentState -> currentState.printTasksMode to currentState.showPrintPreview }
                    .distinctUntilChanged()
            ) { scope, inputs -> scope to inputs }
                .flatMapLatest { (scope, inputs) ->
                    val (printTasksMode, showPrintPreview) = inputs
                    // An empty flow emits nothing, so in these cases options are recomputed only
                    // by other triggers.
                    when {
                        printTasksMode == PrintTasksMode.RemotePrints -> emptyFlow()
                        printTasksMode == PrintTasksMode.CurrentPrintTasks -> emptyFlow()
                        showPrintPreview -> emptyFlow()
                        else -> oldPrintTaskRepository.observeQueueCount(
                            organizationId = scope.organizationId,
                            robotServiceName = scope.robotServiceName
                        )
                    }
                }
                .collect {
                    updateSegmentedButtonOptions()
                }
        }
        viewModelScope.launch(CoroutineContextProvider.io) {
            // A printer connecting or disconnecting adds or removes CurrentPrintTasks from the
            // options.
            AppState.printerConnectionStatus.collect {
                updateSegmentedButtonOptions()
            }
        }
    }

    /**
     * With no connection config both fields are null, which is still a valid scope and replaces
     * any earlier one.
     */
    internal fun syncPrintScope() {
        val config = AppState.userSettings.currentRobotServerConnectionConfig
        val newScope = PrintScopeSelection(
            organizationId = config?.organizationId,
            robotServiceName = config?.serviceName
        )
        if (printScope.value != newScope) {
            printScope.value = newScope
        }
    }

    internal fun updateSegmentedButtonOptions() {
        // A robot server's connection has a service name and a password; an access-code connection keeps its
        // organization's name as service name but has no password.
        val isStorageServerEnabled =
            !AppState.userSettings.currentRobotServerConnectionConfig?.serviceName.isNullOrBlank() &&
                !AppState.userSettings.currentRobotServerConnectionConfig?.password.isNullOrBlank()
        // RemotePrints is always offered. Old tasks are added when a robot server is set, and
        // current tasks when the printer is connected. For example, with both true the options are
        // [OldPrintTasks, RemotePrints, CurrentPrintTasks], and with neither they are
        // [RemotePrints].
        val segmentedButtonOptions = (
                if (isStorageServerEnabled) {
                    listOf(PrintTasksMode.OldPrintTasks, PrintTasksMode.RemotePrints)
                } else {
                    listOf(PrintTasksMode.RemotePrints)
                }
                ) + if (AppState.printerConnectionStatus.value == PrinterConnectionStatus.CONNECTED) listOf(
            PrintTasksMode.CurrentPrintTasks
        ) else emptyList()
        // Writing only on a real change avoids emitting a new state for an equal list.
        if (state.value.segmentedButtonOptions != segmentedButtonOptions) {
            state.update { oldState ->
                oldState.copy(segmentedButtonOptions = segmentedButtonOptions)
            }
        }
        // If the selected mode is no longer offered it falls back to the first option; for
        // example, if the printer disconnects while CurrentPrintTasks is selected, the mode
        // becomes OldPrintTasks when a robot server is set and RemotePrints otherwise.
        if (segmentedButtonOptions.isNotEmpty() && segmentedButtonOptions.none { it == state.value.printTasksMode }) {
            state.update { oldState ->
                oldState.copy(printTasksMode = segmentedButtonOptions.first())
            }
        }
    }

    /**
     * All tasks in one call share one cancellation instant. On an empty list it returns early, so
     * no alert or preview is dismissed.
     */
    private suspend fun deleteTasks(tasksToDelete: List<PrintTask>) {
        if (tasksToDelete.isEmpty()) return
        val canceledAt = Utility.currentInstant
        tasksToDelete.forEach { printTask ->
            oldPrintTaskRepository.cancel(printTask.id, canceledAt)
        }
        // Closing the alerts also closes an open preview, since dismissAlerts clears
        // showPrintPreview.
        dismissAlerts()
        updateSegmentedButtonOptions()
    }

    /**
     * One call closes both delete dialogs and the print preview together.
     */
    fun dismissAlerts() {
        state.update { oldState ->
            oldState.copy(
                showDeleteAlert = false,
                showDeleteAllAlert = false,
                showPrintPreview = false
            )
        }
    }

    /**
     * The item is kept in state until confirmDeleteAlert reads it.
     */
    fun showDeleteAlert(item: PrintTask) {
        state.update { oldState ->
            oldState.copy(showDeleteAlert = true, printTaskToDelete = item)
        }
    }

    fun confirmDeleteAlert() {
        viewModelScope.launch(CoroutineContextProvider.io) {
            // A missing printTaskToDelete becomes an empty list, which deleteTasks ignores.
            deleteTasks(listOfNotNull(state.value.printTaskToDelete))
        }
    }

    fun showDeleteAllAlert() {
        state.update { oldState ->
            oldState.copy(
                showDeleteAllAlert = true
            )
        }
    }

    fun confirmDeleteAllAlert() {
        viewModelScope.launch(CoroutineContextProvider.io) {
            val config = AppState.userSettings.currentRobotServerConnectionConfig
            // Cancels the queued tasks of the current organization and service, using the config
            // as it is when the dialog is confirmed; with no config both arguments are null.
            oldPrintTaskRepository.cancelQueued(
                organizationId = config?.organizationId,
                robotServiceName = config?.serviceName
            )
            dismissAlerts()
            updateSegmentedButtonOptions()
        }
    }

    fun onPrintTaskSelected(printTask: PrintTask) {
        // A manual choice clears any pending notification action, so a notification resolving
        // later does not replace this preview.
        cancelPendingPrintNotificationAction()
        openPrintPreview(printTask)
        markPrintTaskAsViewed(printTask)
    }

    private fun openPrintPreview(printTask: PrintTask) {
        // Runs on io apart from the update below, so it may finish after the preview is already
        // shown.
        viewModelScope.launch(CoroutineContextProvider.io) {
            updatePrintPreviewState(printTask)
        }
        // Recording fields are cleared first so the previous task's recording is never shown with
        // this one; setRecordingUrl then fills them in for this task.
        state.update { oldState ->
            oldState.copy(
                printRequestDetailsFor = printTask.requestNumber,
                printPreviewPrintTask = printTask,
                customerRequest = printTask.customerRequest,
                showPrintPreview = true,
                recordingUrl = null,
                recordingAuthHeaders = emptyMap(),
                showRecordingWatermark = AppState.twAuth != null
            )
        }
        setRecordingUrl(printTask)
    }

    private fun setRecordingUrl(printTask: PrintTask) {
        Napier.i("setRecordingUrl for printTask: $printTask")
        // Without auth, build receives null; a null result leaves no URL and no auth headers in
        // state.
        val recordingUrl = PrintRecordingUrlBuilder.build(printTask, AppState.twAuth)
        if (AppState.twAuth == null) {
            Napier.w("No recording auth available, cannot set recording URL")
        }
        state.update { oldState ->
            oldState.copy(
                showRecordingWatermark = AppState.twAuth != null,
                recordingUrl = recordingUrl?.url,
                recordingAuthHeaders = recordingUrl?.authHeaders ?: emptyMap()
            )
        }
    }

    /**
     * Called whenever settings or auth change, and does nothing unless a preview is open and has a
     * task.
     */
    internal fun refreshRecordingUrlForOpenPreview() {
        val printTask = state.value.printPreviewPrintTask ?: return
        if (!state.value.showPrintPreview) return
        setRecordingUrl(printTask)
    }

    fun onPrintTasksModeChanged(mode: PrintTasksMode) {
        // Switching tabs by hand drops a pending notification action, so resolving it cannot
        // switch the tab back.
        cancelPendingPrintNotificationAction()
        state.update { it.copy(printTasksMode = mode) }
    }

    /**
     * Waits up to 8 s for the organization's config, polling every 250 ms, then opens the print
     * from the local cache or waits for a refresh to bring it in. Before opening it checks that
     * the action is still the pending one, because any manual selection or tab change clears it.
     */
    internal suspend fun resolvePendingPrintNotificationAction(action: PendingPrintNotificationAction) {
        // For example, if the config appears after about 1 s the loop returns true after about
        // four polls; if it never appears the result is null at 8000 ms.
        val orgReady = withTimeoutOrNull(8_000L) {
            while (true) {
                if (AppState.getRobotServerConnectionConfigByOrganizationId(action.organizationId) != null) {
                    return@withTimeoutOrNull true
                }
                delay(250L)
            }
            // Never reached, but it gives the block a Boolean result so the labelled return true
            // type-checks.
            @Suppress("UNREACHABLE_CODE")
            false
        }
        if (orgReady == null) {
            AppState.clearPendingPrintNotificationAction(action.actionId)
            return
        }

        state.update {
            it.copy(printTasksMode = PrintTasksMode.RemotePrints)
        }

        // The print may already be cached locally.
        val cachedPrint = try {
            oldPrintTaskRepository.getByRemotePrintId(action.organizationId, action.printId)
        } catch (e: Exception) {
            Napier.e("Failed to look up notification print printId=${action.printId}", e)
            null
        }
        if (cachedPrint != null) {
            openNotificationPrint(action, cachedPrint)
            return
        }

        // Not cached yet: refresh, then wait for the print to arrive.
        withRefreshIndicator {
            refreshPrintsWithTimeout()
        }
        // Returns null on timeout and also as soon as the action stops being pending.
        val candidate = waitForNotificationPrint(action)
        if (candidate == null) {
            val stillPending = AppState.pendingPrintNotificationAction.value
            // The warning is logged only for a real timeout; a null caused by the user clearing
            // the action is expected.
            if (stillPending?.actionId == action.actionId) {
                Napier.w(
                    "Notification print not found before timeout: printId=${action.printId}, " +
                            "organizationId=${action.organizationId}, timeoutMs=$RefreshStallTimeoutMs"
                )
            }
            AppState.clearPendingPrintNotificationAction(action.actionId)
            return
        }

        // The user may have picked another task or tab while waiting.
        if (AppState.pendingPrintNotificationAction.value?.actionId == action.actionId) {
            openNotificationPrint(action, candidate)
        }
    }

    private fun openNotificationPrint(action: PendingPrintNotificationAction, printTask: PrintTask) {
        state.update {
            // Notification prints are shown in RemotePrints, so the tab is set here as well, since
            // the cached path comes here without the earlier update.
            it.copy(printTasksMode = PrintTasksMode.RemotePrints)
        }
        openPrintPreview(printTask)
        markPrintTaskAsViewed(printTask)
        AppState.clearPendingPrintNotificationAction(action.actionId)
        // The scroll index is computed off the main thread by notificationPrintPosition, and each
        // target keeps the row at the top rather than at the bottom.
        viewModelScope.launch(CoroutineContextProvider.io) {
            emitScrollTarget(PrintTasksMode.RemotePrints, alignToBottom = false) {
                notificationPrintPosition(printTask, action)
            }
        }
    }

    private fun markPrintTaskAsViewed(printTask: PrintTask) {
        // A task already viewed keeps its first viewed time.
        if (printTask.viewedAt != null) return
        // Captured before the launch so the stored time is when the task was chosen, not when the
        // write runs.
        val viewedAt = Utility.currentInstant
        viewModelScope.launch(CoroutineContextProvider.io) {
            oldPrintTaskRepository.markAsViewed(
                id = printTask.id,
                viewedAt = viewedAt
            )
        }
    }

    /**
     * Polls the cache every 250 ms until the print is found, the action is no longer pending, or
     * timeoutMs passes; with the default 30 000 ms that is about 120 polls.
     */
    private suspend fun waitForNotificationPrint(
        action: PendingPrintNotificationAction,
        timeoutMs: Long = RefreshStallTimeoutMs
    ): PrintTask? {
        // The labelled returns give no value, so the found task is passed out through this
        // variable.
        var candidate: PrintTask? = null
        withTimeoutOrNull(timeoutMs) {
            while (true) {
                val isStillPending =
                    AppState.pendingPrintNotificationAction.value?.actionId == action.actionId
                if (!isStillPending) {
                    return@withTimeoutOrNull
                }

                val cached = try {
                    oldPrintTaskRepository.getByRemotePrintId(action.organizationId, action.printId)
                } catch (e: Exception) {
                    Napier.e("Failed to look up notification print printId=${action.printId}", e)
                    null
                }
                if (cached != null) {
                    candidate = cached
                    return@withTimeoutOrNull
                }

                delay(250L)
            }
        }
        return candidate
    }

    private fun cancelPendingPrintNotificationAction() {
        // Called with no action id, so whatever action is pending is cleared.
        AppState.clearPendingPrintNotificationAction()
    }

    fun onReprint(printTask: PrintTask) {
        // Checks the printer service's own status, not the AppState flow used for the options.
        if (printerService.connectionStatus != PrinterConnectionStatus.CONNECTED) {
            viewModelScope.launch(CoroutineContextProvider.io) {
                showToastError(Exception("Printer not connected"))
            }
            return
        }
        viewModelScope.launch(CoroutineContextProvider.io) {
            // Requeues the task, then recomputes the options so OldPrintTasks shows it, and the
            // success toast is sent only after both.
            oldPrintTaskRepository.requeue(printTask.id)
            updateSegmentedButtonOptions()
            val message = getString(Res.string.successfully_added_to_print_tasks)
            successToastMessages.emit(message)
        }
    }

    /**
     * Returns at once and does its work on io. If a refresh is running and not stalled, the
     * request only sets refreshAgainRequested, so any number of calls during one pass lead to a
     * single extra pass. For example, a refresh starting at t=0 stalls at 30 000; a call at 5 000
     * is deferred, and a call at 31 000 cancels it, resets the indicator and starts a new job.
     */
    fun onRefresh() {
        viewModelScope.launch(CoroutineContextProvider.io) {
            refreshStateMutex.withLock {
                val now = Utility.currentInstant.toEpochMilliseconds()
                val existingJob = refreshJob
                if (existingJob?.isActive == true) {
                    if (now < refreshStallsAt) {
                        refreshAgainRequested = true
                        Napier.i("onRefresh deferred; a refresh is already in flight")
                        return@withLock
                    }
                    // The in-flight refresh has stalled; abandon it and reset the indicator.
                    Napier.w(
                        "Refresh still in flight after ${RefreshStallTimeoutMs}ms; " +
                                "abandoning it and starting another"
                    )
                    existingJob.cancel()
                    abandonRefreshIndicator()
                }
                Napier.i("onRefresh")
                // Set before the launch so a call arriving before the new job's first pass sees a
                // fresh deadline, not the old one.
                refreshStallsAt = now + RefreshStallTimeoutMs
                refreshJob = viewModelScope.launch(CoroutineContextProvider.io) {
                    // Each pass clears the request flag and moves the deadline forward before
                    // refreshing, so a long run of passes is not taken for a stall.
                    while (true) {
                        refreshStateMutex.withLock {
                            refreshAgainRequested = false
                            refreshStallsAt = Utility.currentInstant.toEpochMilliseconds() + RefreshStallTimeoutMs
                        }
                        withRefreshIndicator {
                            refreshPrintsWithTimeout()
                        }
                        val runAgain = refreshStateMutex.withLock {
                            // refreshJob is cleared only if it still points to this job; after a
                            // stall a newer job may already be stored there and must not be lost.
                            if (!refreshAgainRequested && refreshJob === coroutineContext[Job]) {
                                refreshJob = null
                            }
                            refreshAgainRequested
                        }
                        if (!runAgain) {
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts overlapping blocks: the first raises isRefreshing and the last to finish lowers it.
     * The generation read at the start tells the finally block whether abandonRefreshIndicator
     * reset the count in the meantime. The block's result or exception is passed on to the caller
     * unchanged.
     */
    private suspend fun <T> withRefreshIndicator(block: suspend () -> T): T {
        val generation = refreshIndicatorMutex.withLock {
            activeRefreshCount += 1
            state.update { oldState ->
                oldState.copy(isRefreshing = true)
            }
            refreshIndicatorGeneration
        }

        try {
            return block()
        } finally {
            // This runs on cancellation too; withContext(NonCancellable) keeps the suspending calls within it from being aborted so the UI is never left stuck refreshing.
            withContext(NonCancellable) {
                // For example, A starts (count 1, generation 0) and stalls; abandoning sets count
                // 0 and generation 1; B starts (count 1); when cancelled A finishes, generation 0
                // differs and it is ignored; B's end takes the count to 0 and hides the overlay.
                refreshIndicatorMutex.withLock {
                    // A block started before abandonRefreshIndicator reset the count no longer
                    // counts toward the indicator.
                    if (generation != refreshIndicatorGeneration) return@withLock
                    // Clamped at zero so the count never goes negative.
                    activeRefreshCount = (activeRefreshCount - 1).coerceAtLeast(0)
                    if (activeRefreshCount == 0) {
                        state.update { oldState ->
                            oldState.copy(isRefreshing = false)
                        }
                    }
                }
            }
        }
    }

    // Resets the overlay to hidden. Used when a stuck refresh is abandoned by onRefresh
    // so the new refresh can take over without waiting for the stuck one to settle.
    private suspend fun abandonRefreshIndicator() {
        // Raising the generation makes blocks still running from before skip their decrement when
        // they finish.
        refreshIndicatorMutex.withLock {
            activeRefreshCount = 0
            refreshIndicatorGeneration += 1
            state.update { oldState ->
                oldState.copy(isRefreshing = false)
            }
        }
    }

    /**
     * The mode is read once, when the coroutine starts; every mode except CurrentPrintTasks aligns
     * the target row to the bottom, and a null index from jumpToDateTarget means no scroll.
     */
    fun onJumpToDate(day: Instant) {
        viewModelScope.launch(CoroutineContextProvider.io) {
            val mode = state.value.printTasksMode
            emitScrollTarget(
                mode = mode,
                alignToBottom = mode != PrintTasksMode.CurrentPrintTasks
            ) {
                jumpToDateTarget(mode, day)
            }
        }
    }

    // Scroll targets are replayed to new collectors; clear the cache once one is handled.
    fun onScrollTargetHandled() = notificationScrollTarget.resetReplayCache()

    /**
     * Emits a first target at once, then waits up to 45 s for print fetching to go idle and emits
     * a second target, marked as a correction, only if the index has changed. For example, index
     * 12 at first and 15 after fetching gives two emissions. A null index or a timeout ends the
     * process with no correction.
     */
    private suspend fun emitScrollTarget(
        mode: PrintTasksMode,
        alignToBottom: Boolean,
        resolveIndex: suspend () -> Int?
    ) {
        val initialIndex = resolveIndex() ?: return
        notificationScrollTarget.emit(
            PrintScrollTarget(
                mode = mode,
                index = initialIndex,
                alignToBottom = alignToBottom
            )
        )

        // Wait for print fetching to settle; give up on timeout.
        withTimeoutOrNull(ScrollTargetFollowTimeoutMs) { printGrpcService.awaitFetchIdle() }
            ?: return

        // Emit a revised target if the index moved while waiting.
        val finalIndex = resolveIndex() ?: return
        if (finalIndex != initialIndex) {
            Napier.i(
                "Scroll target moved from $initialIndex to $finalIndex " +
                        "while prints were still arriving"
            )
            notificationScrollTarget.emit(
                PrintScrollTarget(
                    mode = mode,
                    index = finalIndex,
                    alignToBottom = alignToBottom,
                    isCorrection = true
                )
            )
        }
    }

    fun togglePrintingEnabled() {
        // The new value comes from the current state and is shown at once; it is saved to the data
        // store afterwards, on io.
        val newValue = !state.value.printingEnabled
        state.update { oldState ->
            oldState.copy(printingEnabled = newValue)
        }
        viewModelScope.launch(CoroutineContextProvider.io) {
            dataStoreRepository.setPrintEnabled(newValue)
        }
    }

    companion object {
        // Time after which an in-flight refresh counts as stalled; also the default wait for a notification print.
        private const val RefreshStallTimeoutMs = 30_000L

        // How long to wait for print fetching to settle before revising a scroll target.
        private const val ScrollTargetFollowTimeoutMs = 45_000L
    }
}
