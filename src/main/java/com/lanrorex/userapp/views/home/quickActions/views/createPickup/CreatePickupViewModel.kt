/*
 * Holds the editable state for a robot pickup-and-deliver task. When the page's pendingTaskId
 * matches a task in AppState, the state is prefilled from that pending task. The UI's handlers
 * replace a single CreatePickupState with copies: picking locations, adding, editing and deleting
 * deliveries, and dismissing alerts. sendRequest trims the entered text, sends a RunRobotAction
 * message through multiRobotComsService and waits for the reply. While the screen is resumed, a
 * one-second timer flags shouldGoBack once the held pending task vanishes from AppState. The
 * pending-task poll service runs only while a pending task is held, is paused during a send and is
 * restarted if the send fails.
 */
package com.lanrorex.userapp.views.home.quickActions.views.createPickup

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.quickActions.RunRobotActionRequest
import com.lanrorex.userapp.shared.models.quickActions.RunRobotActionWhen
import com.lanrorex.userapp.shared.models.robot.Delivery
import com.lanrorex.userapp.shared.models.robot.PickupDeliverArgs
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.services.IPollPendingTasksService
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.CancellableTimer
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.getExceptionMessage
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.response_is_null
import belbevex.shared.generated.resources.staff_submitted_task
import belbevex.shared.generated.resources.task_accepted_by

/**
 * multiRobotComsService sends the task request, while multiRobotComsClient is only handed to
 * utilityService when loading locations.
 */
class CreatePickupViewModel(
    private val pageArgs: CreatePickupView,
    private val utilityService: IUtilityService,
    private val multiRobotComsClient: IMultiRobotComsClient,
    private val multiRobotComsService: IMultiRobotComsClient,
    private val pollPendingTasksService: IPollPendingTasksService
) : ViewModelWithLifecycle() {

    /**
     * Non-null only between startPollingTimer and cancelPollingTimer, so cancelling twice is
     * harmless.
     */
    private var pollingTimer: CancellableTimer? = null

    /**
     * Every handler publishes a new copy rather than mutating the current value, so collectors see
     * each change.
     */
    val state = MutableStateFlow(CreatePickupState())
    /**
     * With the default of no replay, a message emitted while nothing collects is dropped, not
     * queued for later.
     */
    val showSnackbarError = MutableSharedFlow<String>()

    /**
     * Remembered from showLocationAlert so that onLocationSelected knows whether a pick sets the
     * pickup location or a delivery's location.
     */
    private var createPickupLocationAlertMode: CreatePickupViewLocationAlertMode = CreatePickupViewLocationAlertMode.PICKUP_LOCATION

    /**
     * Non-null only when the page was opened for a pending task found in AppState, and set back to
     * null after a successful send.
     */
    internal var pendingTask: PendingTask?

    init {
        onCreate()
        // If no task in the current list has the page's id, this stays null and the screen starts
        // without prefilled data.
        pendingTask = AppState.pendingTasks.value.find { it.id == pageArgs.pendingTaskId }
        resetState()
    }

    /**
     * Each resume restarts the disappearance watcher. The poll service is started only when
     * editing an existing pending task.
     */
    override fun onResume() {
        super.onResume()
        startPollingTimer()
        if (pendingTask != null) {
            pollPendingTasksService.startPollPendingTasksTimer()
        }
    }

    /**
     * Both timers stop while paused. The poll service is cancelled even if it was never started.
     */
    override fun onPause() {
        super.onPause()
        cancelPollingTimer()
        pollPendingTasksService.cancelPollPendingTasksTimer()
    }

    /**
     * Switches to the io context before emitting. emit suspends until current collectors have
     * received the message.
     */
    private suspend fun showSnackbar(exception: Exception) {
        withContext(Utility.CoroutineContextProvider.io) {
            val message = exception.getExceptionMessage()
            showSnackbarError.emit(message)
        }
    }

    /**
     * Only pickupLocation and pickupDeliverArgs are touched. With no pending task, pickupLocation
     * becomes null but the deliveries already in the state are kept.
     */
    internal fun resetState() {
        val value = state.value
        value.copy(
            pickupLocation = pendingTask?.currentTask?.location
        ).also { state.value = it }
        pendingTask?.currentTask?.pickupDeliverArgs?.let { args ->
            state.value = state.value.copy(
                pickupDeliverArgs = args
            )
        }
    }

    private fun cancelPollingTimer() {
        pollingTimer?.cancel()
        pollingTimer = null
    }

    private fun startPollingTimer() {
        // Cancelling first keeps repeated onResume calls from stacking several timers.
        cancelPollingTimer()
        // Navigates back once the pending task no longer exists.
        pollingTimer = CancellableTimer(0, 1000) {
            // With no pending task held, each tick does nothing, so after a successful send this
            // watcher stops flagging navigation.
            val currentPendingTask = pendingTask ?: return@CancellableTimer
            val updatedTask = AppState.pendingTasks.value
                .find { it.id == currentPendingTask.id }
            if (updatedTask == null) {
                state.value = state.value.copy(shouldGoBack = true)
            }
        }.also { it.start() }
    }

    fun sendRequest() {
        // Paused so that polling does not change AppState mid-send. Only handleError restarts it.
        pollPendingTasksService.cancelPollPendingTasksTimer()
        try {
            val taskLocation = state.value.pickupLocation
                ?: throw Exception("taskLocation is null")

            state.value = state.value.copy(confirmationLoading = true)

            // Trims all delivery text before sending, for example "  Soup " becomes "Soup". A null
            // customerName stays null.
            val args = state.value.pickupDeliverArgs.copy(
                deliveries = state.value.pickupDeliverArgs.deliveries.map { delivery ->
                    delivery.copy(
                        items = delivery.items.copy(
                            translateForCustomer = delivery.items.translateForCustomer.trim(),
                            translateForStaff = delivery.items.translateForStaff.trim(),
                            translateToEnglish = delivery.items.translateToEnglish.trim(),
                        ),
                        customerName = delivery.customerName?.trim(),
                    )
                },
            )

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                try {
                    // The coroutine waits for the server's reply. A null reply is turned into an
                    // exception carrying a localized message, so it reaches handleError.
                    val response = multiRobotComsService.sendMessageToServer(
                        message = SSClientMessage(
                            id = Utility.generateRandomId(),
                            runRobotActionRequest = RunRobotActionRequest(
                                robotTask = RobotTask(
                                    location = taskLocation,
                                    route = null,
                                    actionIntent = ActionIntent.PICKUP_DELIVER,
                                    pickupDeliverArgs = args,
                                    context = pendingTask?.customerRequest?.context
                                ),
                                `when` = RunRobotActionWhen(),
                                summary = Translation(
                                    translateForCustomer = getString(Res.string.staff_submitted_task),
                                    translateForStaff = getString(Res.string.staff_submitted_task),
                                    translateToEnglish = getString(Res.string.staff_submitted_task),
                                ),
                                pendingTaskId = pendingTask?.id
                            ),
                            type = SSClientMessageType.RunRobotAction
                        ), waitForResponse = true
                    ) ?: throw Exception(getString(Res.string.response_is_null))

                    val runRobotActionResponse =
                        response.runRobotActionResponse
                            ?: throw Exception(getString(Res.string.response_is_null))

                    val robotName = runRobotActionResponse.robot.name

                    // The task is cleared locally before it is deleted from AppState. Otherwise a
                    // watcher tick could see it missing and set shouldGoBack before the success
                    // alert appears.
                    val completedTask = pendingTask
                    pendingTask = null
                    completedTask?.let { AppState.deletePendingTask(it.id) }
                    // With pendingTask now null, this clears the pickup location but keeps the
                    // deliveries that were just sent.
                    resetState()
                    // Clears confirmationLoading and any open alert before the success message is
                    // set.
                    onDismissAlerts()

                    state.value = state.value.copy(
                        successAlertMsg = getString(Res.string.task_accepted_by, robotName)
                    )
                } catch (exception: Exception) {
                    handleError(exception)
                }
            }
        } catch (exception: Exception) {
            handleError(exception)
        }
    }

    /**
     * Both the synchronous and the coroutine failure paths end here. It logs, clears loading and
     * alerts, shows the error, and resumes polling only for a pending task.
     */
    private fun handleError(exception: Exception) {
        Napier.e(exception.getExceptionMessage(), exception)
        onDismissAlerts()
        state.value = state.value.copy(errorAlert = exception.getExceptionMessage())
        if (pendingTask != null) {
            pollPendingTasksService.startPollPendingTasksTimer()
        }
    }

    /**
     * Opens the picker immediately with an empty list and fills it in asynchronously. The
     * highlights come from the original pending task's deliveries, not from the edited ones, and
     * are empty without a pending task.
     */
    fun showLocationAlert(
        createPickupLocationAlertMode: CreatePickupViewLocationAlertMode,
        selectedDeliveryIndex: Int?
    ) {
        this.createPickupLocationAlertMode = createPickupLocationAlertMode

        val deliveryLocations = pendingTask?.let { task ->
            task.currentTask?.let { currentTask ->
                currentTask.pickupDeliverArgs?.deliveries?.map { delivery ->
                    delivery.deliveryLocation
                }
            }
        } ?: listOf()

        state.value = state.value.copy(
            locations = emptyList(),
            showLocationAlert = true,
            selectedDeliveryIndex = selectedDeliveryIndex,
            highlightLocations = deliveryLocations,
        )
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            val exclude = mutableListOf<Location>()
            // The current pickup location is read when the coroutine runs and is left out of the
            // choices.
            state.value.pickupLocation?.let { exclude.add(it) }

            try {
                val locations = utilityService.getLocations(
                    multiRobotComsClient = multiRobotComsClient
                )
                // Pickup mode asks for non-table locations only. Cleaning and charge locations are
                // excluded in every mode.
                val filtered = utilityService.filterLocations(
                    locations = locations,
                    nonTablesOnly = createPickupLocationAlertMode == CreatePickupViewLocationAlertMode.PICKUP_LOCATION,
                    excludedLocationTypes = listOf(
                        LocationType.CLEANING,
                        LocationType.CHARGE
                    ),
                    excludedLocations = exclude,
                )

                state.value = state.value.copy(locations = filtered)
            } catch (exception: Exception) {
                // On failure the picker stays open with an empty list and the error goes to the
                // snackbar.
                Napier.e(exception.getExceptionMessage(), exception)
                showSnackbar(exception)
            }
        }
    }

    fun onLocationSelected(location: Location) {
        // Pickup mode leaves showLocationAlert as it was. Delivery mode closes the alert.
        if (createPickupLocationAlertMode == CreatePickupViewLocationAlertMode.PICKUP_LOCATION) {
            state.value = state.value.copy(pickupLocation = location)
        } else {
            // With no selected index nothing happens. An index past the end throws
            // IndexOutOfBoundsException, which is caught and shown in the snackbar.
            state.value.selectedDeliveryIndex?.let { index ->
                try {
                    val deliveries = state.value.pickupDeliverArgs.deliveries.toMutableList()
                    deliveries[index] = deliveries[index].copy(deliveryLocation = location)
                    state.value = state.value.copy(
                        pickupDeliverArgs = state.value.pickupDeliverArgs.copy(
                            deliveries = deliveries
                        ),
                        showLocationAlert = false,
                    )
                } catch (exception: Exception) {
                    Napier.e(exception.getExceptionMessage(), exception)
                    viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                        showSnackbar(exception)
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole argument set with the one the UI built.
     */
    fun onPickupDeliverItemArgs(pickupDeliverArgs: PickupDeliverArgs) {
        state.value = state.value.copy(pickupDeliverArgs = pickupDeliverArgs)
    }

    /**
     * Only asks for confirmation. The removal itself happens in onConfirmDelete.
     */
    fun onDelete(selectedDeliveryIndex: Int) {
        state.value = state.value.copy(
            showDeleteAlert = true,
            selectedDeliveryIndex = selectedDeliveryIndex
        )
    }

    /**
     * showDeleteAlert is left unchanged here. It is cleared through onDismissAlerts.
     */
    fun onConfirmDelete() {
        state.value.selectedDeliveryIndex?.let { index ->
            try {
                val updatedDeliveries = state.value.pickupDeliverArgs.deliveries
                    .toMutableList()
                updatedDeliveries.removeAt(index)
                // Renumber the deliveries that followed the removed one.
                for (i in index until updatedDeliveries.size) {
                    // Tray numbers are one-based. Removing index 1 from trays 1, 2, 3 leaves 1, 3,
                    // and the loop sets the second entry to 2.
                    updatedDeliveries[i] = updatedDeliveries[i].copy(trayIndex = i + 1)
                }

                state.value = state.value.copy(
                    pickupDeliverArgs = state.value.pickupDeliverArgs.copy(
                        deliveries = updatedDeliveries
                    )
                )
            } catch (exception: Exception) {
                Napier.e(exception.getExceptionMessage(), exception)
                viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                    showSnackbar(exception)
                }
            }
        }
    }

    /**
     * Navigation flags and selectedDeliveryIndex are left unchanged.
     */
    fun onDismissAlerts() {
        state.value = state.value.copy(
            showLocationAlert = false,
            showDeleteAlert = false,
            confirmationLoading = false,
            errorAlert = null,
            successAlertMsg = null,
        )
    }

    fun onClearPickupLocation() {
        state.value = state.value.copy(pickupLocation = null)
    }

    fun onAddDelivery() {
        val deliveries = state.value.pickupDeliverArgs.deliveries.toMutableList()
        // The new entry gets the next tray number, so with two existing deliveries it becomes tray
        // 3. Its blank name and staff text keep isConfirmEnabled false until they are filled in.
        deliveries.add(
            Delivery(
                deliveryLocation = Location(
                    name = "",
                    type = LocationType.OTHER
                ),
                items = Translation(
                    translateForCustomer = "",
                    translateForStaff = "",
                    translateToEnglish = ""
                ),
                trayIndex = deliveries.size + 1,
            )
        )
        state.value = state.value.copy(
            pickupDeliverArgs = state.value.pickupDeliverArgs.copy(
                deliveries = deliveries
            )
        )
    }

    /**
     * Requires a pickup location and at least one delivery, each with a non-blank location name
     * and staff text. The customer and English texts are not checked.
     */
    fun isConfirmEnabled(): Boolean {
        val hasPickup = state.value.pickupLocation != null
        val hasDeliveries = state.value.pickupDeliverArgs.deliveries.isNotEmpty()
        val allDeliveriesValid = state.value.pickupDeliverArgs.deliveries.all {
            it.deliveryLocation.name.isNotBlank() &&
                    it.items.translateForStaff.isNotBlank()
        }
        return hasPickup && hasDeliveries && allDeliveriesValid
    }

    fun onRetry() {
        // Resends from the current state. The preceding failure has already cleared the loading
        // flag and the error alert.
        sendRequest()
    }

    /**
     * After a successful send, pendingTask is already null, so this branch sets shouldGoBack.
     * goToPendingTasksView is chosen only while a pending task is still held.
     */
    fun onSuccessDismiss() {
        onDismissAlerts()
        if (pendingTask != null) {
            state.value = state.value.copy(goToPendingTasksView = true)
        } else {
            state.value = state.value.copy(shouldGoBack = true)
        }
    }
}
