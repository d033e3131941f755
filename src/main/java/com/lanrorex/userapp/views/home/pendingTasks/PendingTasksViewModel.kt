/*
 * Keeps the pending-tasks screen state and also provides fake tasks for previews. The view model
 * mirrors AppState.pendingTasks into a PendingTasksState flow when it is created, when it resumes
 * and whenever the poll service reports fetching starting or stopping; it starts the poll timer on
 * resume and cancels it on pause. Deletes run in viewModelScope: a delete message goes to the
 * server, the task is dropped from AppState locally and the list is copied again. Errors reach the
 * UI through snackbarError or the errorAlert field, and the listeners added in init are removed in
 * onDestroy.
 */
package com.lanrorex.userapp.views.home.pendingTasks

import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.CustomerRequestItem
import com.lanrorex.userapp.shared.models.CustomerRequestItemOperation
import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.PendingTaskType
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.RequestItems
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.robot.CustomerInfo
import com.lanrorex.userapp.shared.models.robot.CustomerInfoType
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.robot.RobotTaskStatus
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.getFakeRobot
import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.compose.views.permissions.canRequestNotificationPermission
import com.lanrorex.userapp.shared.compose.views.permissions.isNotificationPermissionGranted
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.ss.DeletePendingTaskRequest
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.services.IPollPendingTasksService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A getter, so every read builds a new list of eight tasks, three typed requests then five generic
 * ones, with the generic ones taking fresh timestamps from Utility.currentInstant.
 */
val fakePendingTasks: List<PendingTask>
    get() {
        return buildList {
            // The first three tasks have no current robot task and use the same text in all three
            // translation slots, so their titles show no parenthesized part.
            addAll(
                listOf(
                    PendingTask(
                        robot = getFakeRobot(),
                        currentTask = null,
                        customerRequest = CustomerRequest(
                            customerInfo = CustomerInfo(
                                requestType = CustomerInfoType.DineIn,
                                name = "Kestrel dine in",
                                count = 0
                            ),
                            summary = Translation("Dine in request", "Dine in request", "Dine in request"),
                        ),
                        type = PendingTaskType.DineInRequest,
                    ),
                    PendingTask(
                        robot = getFakeRobot(),
                        currentTask = null,
                        customerRequest = CustomerRequest(
                            customerInfo = CustomerInfo(
                                requestType = CustomerInfoType.OrderTakeout,
                                name = "Kestrel order take out",
                                count = 0
                            ),
                            summary = Translation(
                                "Order take out request",
                                "Order take out request",
                                "Order take out request"
                            ),
                        ),
                        type = PendingTaskType.OrderTakeoutRequest,
                    ),
                    PendingTask(
                        robot = getFakeRobot(),
                        currentTask = null,
                        customerRequest = CustomerRequest(
                            customerInfo = CustomerInfo(
                                requestType = CustomerInfoType.PickUp,
                                name = "Kestrel pick up",
                                count = 0
                            ),
                            summary = Translation("Pick up request", "Pick up request", "Pick up request"),
                        ),
                        type = PendingTaskType.PickUpRequest
                    ),
                )
            )

            // Five generic requests for index 1..5. Each takes id "1".."5" and location "Table
            // 1".."Table 5", but all share robot task id "1". Every request has two
            // QUESTION/NON_ORDERABLE items and one ADD/ORDERABLE item, each with quantity 1. The
            // long translation text tests wrapping. acknowledged is true only for even indices,
            // so tasks 2 and 4 show as acknowledged and 1, 3 and 5 do not.
            addAll(
                (1..5).map { index ->
                    PendingTask(
                        id = index.toString(),
                        createdAt = Utility.currentInstant,
                        robot = getFakeRobot(),
                        currentTask = RobotTask(
                            id = "1",
                            status = RobotTaskStatus.Running,
                            createdAt = Utility.currentInstant,
                            location = Location(
                                name = "Table $index",
                                type = LocationType.TABLE
                            ),
                            route = null,
                            actionIntent = ActionIntent.STANDBY,
                        ),
                        customerRequest = CustomerRequest(
                            requestItems = RequestItems(
                                items = listOf(
                                    CustomerRequestItem(
                                        operation = CustomerRequestItemOperation.QUESTION,
                                        type = CustomerRequestItemType.NON_ORDERABLE,
                                        itemName = Translation(
                                            "Test item",
                                            "Test item",
                                            "Test item"
                                        ),
                                        quantity = 1
                                    ),
                                    CustomerRequestItem(
                                        operation = CustomerRequestItemOperation.QUESTION,
                                        type = CustomerRequestItemType.NON_ORDERABLE,
                                        itemName = Translation(
                                            "Test item 2",
                                            "Test item 2",
                                            "Test item 2"
                                        ),
                                        quantity = 1
                                    ),
                                    CustomerRequestItem(
                                        operation = CustomerRequestItemOperation.ADD,
                                        type = CustomerRequestItemType.ORDERABLE,
                                        itemName = Translation(
                                            "Test item 3",
                                            "Test item 3",
                                            "Test item 3"
                                        ),
                                        quantity = 1
                                    )
                                )
                            ),
                            summary = Translation(
                                "Help me at Table $index. Super duper long text here going on for a long time if you don't see it you can beat it.",
                                "Help me at Table $index. Super duper long text here going on for a long time if you don't see it you can beat it.",
                                "Help me at Table $index. Super duper long text here going on for a long time if you don't see it you can beat it."
                            ),
                            customerInfo = CustomerInfo(
                                requestType = CustomerInfoType.DineIn,
                                name = "Customer $index",
                                count = 1
                            ),
                            lastLocation = Location(
                                name = "Table $index",
                                type = LocationType.TABLE
                            )
                        ),
                        type = PendingTaskType.GenericRequest,
                        acknowledged = index % 2 == 0
                    )
                }
            )
        }
    }


/**
 * Uses the coms client only to send delete messages and the poll service for timed and manual
 * fetches.
 */
class PendingTasksViewModel(
    private val multiRobotComsService: IMultiRobotComsClient,
    private val pollPendingTasksService: IPollPendingTasksService,

    ) : ViewModelWithLifecycle() {

    /**
     * Public mutable flow read by the view; every change goes through copy(), and a new snapshot
     * is emitted only when it differs from the current value.
     */
    val state = MutableStateFlow(PendingTasksState())
    /**
     * No replay or buffer: an error emitted while nobody collects is dropped, and emit waits for
     * the active collectors.
     */
    val snackbarError = MutableSharedFlow<String>()

    private var pollDataCoroutineScope = Utility.getNewCoroutineScope()

    //region Permissions

    val requestedNotificationPermission = MutableSharedFlow<Boolean>()

    //endregion

    init {

        // Runs the base onCreate at construction, before the listeners are added.
        super.onCreate()

        // Listeners are bound references to this instance; onDestroy removes the same pair.
        pollPendingTasksService.addOnGetPendingTasksState(::onGetPendingTasksState)
        pollPendingTasksService.addErrorListener(::onError)

        // Fills the list from AppState right away so the first frame does not wait for a poll.
        updateUI()

    }

    override fun onResume() {

        super.onResume()

        // Re-reads AppState, which may have changed while the screen was paused and the timer
        // stopped.
        updateUI()

        // View returned to foreground

        if (!isNotificationPermissionGranted() && canRequestNotificationPermission()) {
            // Only asks when permission is missing and can still be requested; the request is
            // emitted on the main context and, since the flow has no replay, reaches the
            // permission composable only if it is already collecting.
            Napier.i("Requesting notification permission...")
            viewModelScope.launch(Utility.CoroutineContextProvider.main) {
                requestedNotificationPermission.emit(true)
            }
        }

        // Polling runs only while the screen is in the foreground; onPause cancels this timer.
        pollPendingTasksService.startPollPendingTasksTimer()

    }


    override fun onPause() {
        super.onPause()
        // View moved to background
        pollPendingTasksService.cancelPollPendingTasksTimer()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters both listeners so the poll service stops calling this view model once it is
        // destroyed.
        pollPendingTasksService.removeOnGetPendingTasksState(::onGetPendingTasksState)
        pollPendingTasksService.removeErrorListener(::onError)
    }

    /**
     * Called by the poll service; fetching drives the overlay progress indicator, and each call
     * also copies AppState again, so the list refreshes whenever a poll reports.
     */
    fun onGetPendingTasksState(fetching: Boolean) {
        state.value = state.value.copy(
            refreshingData = fetching
        )

        updateUI()
    }

    /**
     * Poll errors are shown as a toast from a coroutine, since emitting to snackbarError suspends.
     */
    fun onError(e: Exception) {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            showSnackbarError(e)
        }
    }

    /**
     * The list always comes from the global AppState.pendingTasks, never from a result passed in;
     * numTasks is its size, e.g. the eight fake tasks give 8.
     */
    private fun updateUI() {

        var pendingTasks = AppState.pendingTasks.value

        state.value = state.value.copy(
            numTasks = pendingTasks.size,
            pendingTasks = pendingTasks,
        )


    }

    private suspend fun showSnackbarError(e: Exception) {

        withContext(Utility.CoroutineContextProvider.io) {

            // Cancellation is how coroutines stop, not a failure to report, so it is not shown.
            if (e is CancellationException) {
                return@withContext
            }

            // The call waits until the active collectors have received the message.
            snackbarError.emit(e.exceptionMessage)

        }

    }

    /**
     * Runs after the user confirms and reads the chosen task at call time, so a null taskToDelete
     * makes it return without changing any flag.
     */
    private suspend fun deletePendingTask() {
        
        val pendingTask = state.value.taskToDelete ?: return

        // Marks the delete as in progress; dismissAlerts clears this on both outcomes.
        state.value = state.value.copy(showDeletingAlert = true)

        try {

            // A fresh random id per message; the request carries only the task id.
            val message = SSClientMessage(
                id = Utility.generateRandomId(),
                type = SSClientMessageType.DeletePendingTask,
                deletePendingTaskRequest = DeletePendingTaskRequest(pendingTask.id)
            )

            // Any exception here skips the local removal below, so the list stays unchanged on
            // failure.
            multiRobotComsService.sendMessageToServer(message, false)

            val pendingTasks = state.value.pendingTasks
            // Removes every task with that id, e.g. ids 1 to 5 minus 3 leave 1, 2, 4, 5; writing
            // AppState first lets updateUI copy it back, giving numTasks 4 before the next poll.
            val remainingTasks = pendingTasks.filter({ it.id != pendingTask.id })
            AppState.pendingTasks.value = remainingTasks
            updateUI()

            // Success

            dismissAlerts()
        }
        catch (e: Exception) {

            Napier.e("Failed to delete pending task", e)

            // Failed

            dismissAlerts()
            // Set last because dismissAlerts, called just before, resets errorAlert to null.
            state.value = state.value.copy(errorAlert = e.exceptionMessage)
        }
        
    }

    /**
     * True while any confirmation, progress or error alert is up.
     */
    private fun isAlertShown(): Boolean {
        return state.value.showDeleteAlert || state.value.showDeletingAlert || state.value.errorAlert != null
    }

    /**
     * Clears all three alert flags but keeps taskToDelete, so the confirmation stays composed yet
     * hidden.
     */
    fun dismissAlerts() {
        state.value = state.value.copy(
            showDeleteAlert = false,
            showDeletingAlert = false,
            errorAlert = null
        )
    }

    /**
     * Records the task the confirmation is about and shows it; nothing is deleted until
     * confirmDeleteAlert.
     */
    fun showDeleteAlert(item: PendingTask) {
        state.value = state.value.copy(showDeleteAlert = true, taskToDelete = item)
    }

    fun confirmDeleteAlert() {

        // Launched in viewModelScope on the IO context, so the server send does not run on the
        // caller's thread and is cancelled along with the view model.
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            deletePendingTask()
        }

    }

    /**
     * Pull-to-refresh entry: fetches once through the poll service, then calls onComplete on the
     * main context, where the view clears its pull indicator.
     */
    fun onRefresh(onComplete: () -> Unit) {

        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            delay(10)
            pollPendingTasksService.getPendingTasks()
            withContext(Utility.CoroutineContextProvider.main) {
                onComplete()
            }

        }

    }

}
