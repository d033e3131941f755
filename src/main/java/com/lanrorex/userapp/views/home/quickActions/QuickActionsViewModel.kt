/*
 * Drives the quick-action grid. On construction it finds the pending task named by the page
 * arguments in AppState, derives the preselected filter and the highlighted locations from it, and
 * builds grid items from the user's saved quick actions. Tapping an item walks through a chain of
 * alerts held as flags in state, while the partly built RobotTask waits in private fields between
 * steps. Each chain ends in sendRequest, which sends a RunRobotAction message and waits for the
 * server's reply before showing success or an error. The lifecycle hooks register the connection
 * listener, refresh locations, and run pending-task polling only while the screen is resumed.
 */
package com.lanrorex.userapp.views.home.quickActions

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationHelpers
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.PendingTaskType
import com.lanrorex.userapp.shared.models.TimeToWait
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.quickActions.QuickAction
import com.lanrorex.userapp.shared.models.quickActions.QuickActionType
import com.lanrorex.userapp.shared.models.quickActions.RunRobotActionRequest
import com.lanrorex.userapp.shared.models.quickActions.RunRobotActionWhen
import com.lanrorex.userapp.shared.models.robot.CallCustomerArgs
import com.lanrorex.userapp.shared.models.robot.CustomerInfo
import com.lanrorex.userapp.shared.models.robot.DeliverItemArgs
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.robot.RouteExtras
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.services.IPollPendingTasksService
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.getExceptionMessage
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.baseline_assignment_24
import belbevex.shared.generated.resources.faucet_24px
import belbevex.shared.generated.resources.message_optional
import belbevex.shared.generated.resources.pickup_and_deliver
import belbevex.shared.generated.resources.response_is_null
import belbevex.shared.generated.resources.staff_submitted_task
import belbevex.shared.generated.resources.task_accepted_by

/**
 * Screen state for the quick-action grid. Each action builds one robot task and sends it as a
 * RunRobotAction request; when the screen was opened from a pending task, the request carries
 * its id and the customer info and locations of that task are offered first.
 */
class QuickActionsViewModel(
    private val pageArgs: QuickActionsView,
    private val utilityService: IUtilityService,
    private val multiRobotComsClient: IMultiRobotComsClient,
    private val multiRobotComsService: IMultiRobotComsClient,
    private val pollPendingTasksService: IPollPendingTasksService
) : ViewModelWithLifecycle() {

    /**
     * The single state object the screen renders; every step replaces it with a copy, so fields
     * not named in a copy keep their value.
     */
    val state = MutableStateFlow(QuickActionsState())
    /**
     * With no replay or buffer, an emit here reaches only collectors active at that moment; an
     * error or navigation event emitted while nothing collects is dropped.
     */
    val snackbarError = MutableSharedFlow<String>()
    val goToCreatePickupView = MutableSharedFlow<Unit>()

    // One instance, so the listener removed in onDestroy is the one added in onCreate.
    private val connectionStatusListener = ConnectionStatusListener(this)

    // Task being built across the alerts of one action, and the last one sent (for retry).
    private var pendingRobotTask: RobotTask? = null
    private var lastRobotTask: RobotTask? = null
    /**
     * The customer entered in the seat-customer flow, kept until a table is picked and the
     * call-customer task is built.
     */
    private var customerInfo: CustomerInfo? = null
    /**
     * The route picked in the route alert, kept until its extras are submitted.
     */
    private var selectedRoute: Route? = null
    private var manualInputText: String = ""
    /**
     * A snapshot of the grid taken when editing starts, which cancelEdit restores.
     */
    private var itemsBeforeEdit: List<QuickActionItem> = listOf()

    init {
        // Called here so the connection listener is registered from construction; onDestroy, which
        // runs when the view model is cleared, removes it.
        onCreate()
        // When no task matches the id this is null, and every field below falls back: no initial
        // customer, no highlighted locations and the All filter.
        val pendingTask = AppState.pendingTasks.value.find { it.id == pageArgs.pendingTaskId }
        state.value = state.value.copy(
            pendingTask = pendingTask,
            initialCustomerInfo = pendingTask?.customerRequest?.customerInfo
                ?: pendingTask?.currentTask?.callCustomerArgs?.customerInfo,
            highlightLocations = pendingTask?.let {
                // Nulls are dropped and repeats merged, so a task whose target and last location
                // are the same table highlights that table once.
                listOfNotNull(
                    it.customerRequest.locationRequestShouldBeSentTo,
                    it.customerRequest.targetLocation,
                    it.customerRequest.lastLocation,
                    it.currentTask?.location,
                ).distinct()
            } ?: listOf(),
            initialSelectedFilter = when (pendingTask?.type) {
                // A dine-in request opens on the entrance actions, and pick-up and takeout
                // requests open on delivery; anything else, including no pending task, opens on
                // All.
                PendingTaskType.DineInRequest -> QuickActionFilter.Entrance
                PendingTaskType.PickUpRequest, PendingTaskType.OrderTakeoutRequest -> QuickActionFilter.Delivery
                else -> QuickActionFilter.All
            },
        )
        // Built before any refresh, so the entrance items use the canGoToEntrance that the initial
        // state holds until refreshData recomputes it.
        loadQuickActionItems()
    }

    override fun onCreate() {
        super.onCreate()
        multiRobotComsClient.addClientConnectionStatusListener(connectionStatusListener)
    }

    override fun onResume() {
        super.onResume()
        // Clears the one-shot navigation flags, so a flag left set when the screen was left does
        // not navigate again on return.
        state.value = state.value.copy(goToPendingTasksView = false, shouldGoBack = false)
        refreshData()
        // Polling runs only for a screen opened from a pending task, and onPause stops it.
        if (state.value.pendingTask != null) {
            pollPendingTasksService.startPollPendingTasksTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        pollPendingTasksService.cancelPollPendingTasksTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        multiRobotComsClient.removeClientConnectionStatusListener(connectionStatusListener)
    }

    fun onClientConnectionStatus(status: SSClientConnectionStatusEnum) {
        // Locations decide whether the entrance actions are enabled, so reload them once connected.
        if (status == SSClientConnectionStatusEnum.CONNECTED) {
            refreshData()
        }
    }

    /**
     * Pull-to-refresh passes onComplete and so forces a fresh location fetch; resume and reconnect
     * pass none, which gives forceRefresh false. A failed fetch is only logged, and
     * canGoToEntrance and the items are still recomputed.
     */
    private fun refreshData(onComplete: (() -> Unit)? = null) {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            try {
                utilityService.getLocations(multiRobotComsClient = multiRobotComsClient, forceRefresh = onComplete != null)
            } catch (e: Exception) {
                Napier.w(e.getExceptionMessage(), e)
            }
            // This must run before the reload below, because buildQuickActionItem reads
            // canGoToEntrance from state when it builds the entrance items.
            state.update { it.copy(canGoToEntrance = Utility.canGoToEntrance()) }
            loadQuickActionItems()
            // The callback is handed on only after the fetch has finished; the item reload runs in
            // its own coroutine and may still be in flight.
            onComplete?.let { RefreshCompletionAction(it).run() }
        }
    }

    fun onRefresh(onComplete: () -> Unit) {
        refreshData(onComplete)
    }

    // region items

    private fun loadQuickActionItems() {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            // A reload must not undo an edit in progress.
            if (state.value.editing) return@launch
            val quickActions = AppState.userSettings.quickActions
            // The items keep the saved order, and a type with no item (UNKNOWN) is dropped by
            // mapNotNull.
            val items = quickActions.mapNotNull { buildQuickActionItem(it) }
            state.value = state.value.copy(quickActionItems = items)
        }
    }

    private suspend fun buildQuickActionItem(quickAction: QuickAction): QuickActionItem? {
        // Read once per build, so the value in state at that moment decides how both entrance
        // actions are shown.
        val canGoToEntrance = state.value.canGoToEntrance
        return when (quickAction.type) {
            QuickActionType.GO_TO_DEFAULT -> QuickActionItem(
                quickAction, MaterialSymbols.homeRounded, ActionIntent.DEFAULT_LOCATION.getDescription(),
                ::goToDefaultLocation, filters = listOf(QuickActionFilter.All),
            )
            // The entrance items pass canGoToEntrance as the fifth argument and list both All and
            // Entrance, so they appear under either filter.
            QuickActionType.GO_TO_ENTRANCE_AND_STANDBY -> QuickActionItem(
                quickAction, MaterialSymbols.doorSlidingFilled, ActionIntent.GREET_CUSTOMER.getDescription(),
                ::goToEntranceToGreetCustomer, canGoToEntrance, listOf(QuickActionFilter.All, QuickActionFilter.Entrance),
            )
            QuickActionType.GO_TO_ENTRANCE_TO_SEAT_CUSTOMER -> QuickActionItem(
                quickAction, MaterialSymbols.recordVoiceOverFilled, ActionIntent.CALL_CUSTOMER.getDescription(),
                ::goToEntranceToSeatCustomer, canGoToEntrance, listOf(QuickActionFilter.All, QuickActionFilter.Entrance),
            )
            // The table, delivery, cleaning, standby and kiosk actions all go through
            // locationItem, which opens a location picker filtered by their ActionIntent.
            QuickActionType.SHOW_CUSTOMER_SEAT -> locationItem(
                quickAction, MaterialSymbols.tableBarFilled, ActionIntent.SEAT_CUSTOMER, QuickActionFilter.Table,
            )
            QuickActionType.GO_TO_TABLE_TO_TAKE_ORDER -> locationItem(
                quickAction, MaterialSymbols.editNoteFilled, ActionIntent.TAKE_ORDER, QuickActionFilter.Table,
            )
            QuickActionType.GO_TO_TABLE_TO_CHECK_CUSTOMER -> locationItem(
                quickAction, MaterialSymbols.contactSupportFilled, ActionIntent.CHECK_ON_CUSTOMER, QuickActionFilter.Table,
            )
            QuickActionType.GO_TO_TABLE_WITH_MESSAGE -> locationItem(
                quickAction, MaterialSymbols.mailFilled, ActionIntent.MESSAGE_FROM_STAFF, QuickActionFilter.Table,
            )
            QuickActionType.GO_TO_LOCATION_TO_DELIVER -> locationItem(
                quickAction, MaterialSymbols.localCafeFilled, ActionIntent.DELIVER, QuickActionFilter.Delivery,
            )
            QuickActionType.PICKUP_AND_DELIVER -> QuickActionItem(
                quickAction, MaterialSymbols.shoppingCartCheckoutFilled, getString(Res.string.pickup_and_deliver),
                ::goToCreatePickup, filters = listOf(QuickActionFilter.All, QuickActionFilter.Delivery),
            )
            QuickActionType.GO_TO_LOCATION_TO_CLEANUP -> locationItem(
                quickAction, MaterialSymbols.localCafeOutlined, ActionIntent.CLEANUP, QuickActionFilter.Cleaning,
            )
            QuickActionType.GO_TO_CLEANING_LOCATION -> locationItem(
                quickAction, Res.drawable.faucet_24px, ActionIntent.CLEANING_LOCATION, QuickActionFilter.Cleaning,
            )
            // A null filter means standby appears only under All.
            QuickActionType.GO_TO_LOCATION_AND_STANDBY -> locationItem(
                quickAction, MaterialSymbols.locationOnFilled, ActionIntent.STANDBY, null,
            )
            QuickActionType.ROUTE -> QuickActionItem(
                quickAction, MaterialSymbols.routeFilled, ActionIntent.ROUTE.getDescription(),
                ::showRoutes, filters = listOf(QuickActionFilter.All, QuickActionFilter.Route),
            )
            QuickActionType.KIOSK -> locationItem(
                quickAction, Res.drawable.baseline_assignment_24, ActionIntent.KIOSK, QuickActionFilter.Kiosk,
            )
            // An unknown type gets no item, and the caller drops it.
            QuickActionType.UNKNOWN -> null
        }
    }

    private suspend fun locationItem(
        quickAction: QuickAction,
        icon: DrawableResource,
        actionIntent: ActionIntent,
        filter: QuickActionFilter?,
    ): QuickActionItem {
        val title = actionIntent.getDescription()
        // The title is resolved once and captured by the click lambda, so the picker is handed the
        // same title as the tile.
        return QuickActionItem(
            quickAction = quickAction,
            icon = icon,
            title = title,
            onClick = { showLocations(actionIntent, title) },
            filters = listOfNotNull(QuickActionFilter.All, filter),
        )
    }

    /**
     * Takes the list as the screen hands it back while editing; nothing is persisted until
     * saveEdit.
     */
    fun onListUpdated(items: List<QuickActionItem>) {
        state.value = state.value.copy(quickActionItems = items)
    }

    fun startEdit() {
        itemsBeforeEdit = state.value.quickActionItems
        state.value = state.value.copy(editing = true)
    }

    fun cancelEdit() {
        state.value = state.value.copy(editing = false, quickActionItems = itemsBeforeEdit)
    }

    /**
     * Saves the items' quick actions, in their current order, into the user settings. On failure
     * editing stays on and the error alert shows, so the user can retry or cancel; the saving
     * alert is cleared in finally either way.
     */
    suspend fun saveEdit() {
        state.value = state.value.copy(showSavingAlert = true)
        try {
            val quickActions = state.value.quickActionItems.map { it.quickAction }
            utilityService.saveUserSettings(AppState.userSettings.copy(quickActions = quickActions))
            state.value = state.value.copy(editing = false)
        } catch (e: Exception) {
            Napier.e(e.getExceptionMessage(), e)
            state.value = state.value.copy(errorAlert = e.getExceptionMessage())
        } finally {
            state.value = state.value.copy(showSavingAlert = false)
        }
    }

    fun showHiddenItems() {
        // This toggles, so a second call hides the hidden items again.
        state.value = state.value.copy(showHidden = !state.value.showHidden)
    }

    // endregion

    // region actions

    fun goToDefaultLocation() {
        // A fresh id and the current timestamps are stamped on the helper's template task, so each
        // tap sends its own id rather than the template's.
        confirmSendRequest(
            LocationHelpers.getDefaultLocationTask().copy(
                id = Utility.generateRandomId(),
                createdAt = Utility.getCurrentInstant(),
                canStartAt = Utility.getCurrentInstant(),
            ),
        )
    }

    fun goToEntranceToGreetCustomer() {
        confirmSendRequest(
            LocationHelpers.getEntranceLocationTask().copy(
                id = Utility.generateRandomId(),
                createdAt = Utility.getCurrentInstant(),
                canStartAt = Utility.getCurrentInstant(),
            ),
        )
    }

    fun goToEntranceToSeatCustomer() {
        // The seat-customer flow asks for customer info first; onCustomerInfoSubmitted then opens
        // the table picker, and onLocationSelected builds the call-customer task with that table
        // as the seat.
        dismissAlerts()
        state.value = state.value.copy(
            taskActionIntent = ActionIntent.CALL_CUSTOMER,
            showCustomerInfoAlert = true,
        )
    }

    private fun goToCreatePickup() {
        viewModelScope.launch {
            goToCreatePickupView.emit(Unit)
        }
    }

    /**
     * Stores the task so that onConfirmSendRequest can send it once the user confirms; dismissing
     * the alert leaves it in place.
     */
    private fun confirmSendRequest(robotTask: RobotTask) {
        dismissAlerts()
        pendingRobotTask = robotTask
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            state.value = state.value.copy(
                taskActionIntent = robotTask.actionIntent,
                confirmItemName = robotTask.actionIntent.getDescription(),
                showConfirmSendRequestAlert = true,
            )
        }
    }

    fun onConfirmSendRequest() {
        // Nothing is sent when no task is stored, for example after a successful send has cleared
        // it.
        val robotTask = pendingRobotTask ?: return
        state.value = state.value.copy(showConfirmSendRequestAlert = false)
        sendRequest(robotTask)
    }

    private fun showLocations(actionIntent: ActionIntent, title: String) {
        dismissAlerts()
        // The previous list is emptied first, so the picker does not show locations from an
        // earlier action while the fetch runs.
        state.value = state.value.copy(taskActionIntent = actionIntent, locations = listOf())
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            try {
                val locations = utilityService.getLocations(multiRobotComsClient = multiRobotComsClient)
                // For example, DELIVER keeps every location except cleaning and charge points,
                // CLEANING_LOCATION keeps only cleanup spots and the table intents keep only
                // tables; standby and kiosk get the full list.
                val filtered = when (actionIntent) {
                    ActionIntent.CALL_CUSTOMER, ActionIntent.SEAT_CUSTOMER, ActionIntent.TAKE_ORDER,
                    ActionIntent.CHECK_ON_CUSTOMER, ActionIntent.MESSAGE_FROM_STAFF, ActionIntent.CLEANUP ->
                        utilityService.filterLocations(locations = locations, tablesOnly = true)
                    ActionIntent.CLEANING_LOCATION ->
                        utilityService.filterLocations(locations = locations, cleanupOnly = true)
                    ActionIntent.DELIVER -> utilityService.filterLocations(
                        locations = locations,
                        excludedLocationTypes = listOf(LocationType.CLEANING, LocationType.CHARGE),
                    )
                    else -> locations
                }
                ShowLocationAlertAction(title, this@QuickActionsViewModel).run()
                state.value = state.value.copy(locations = filtered, showLocationAlert = true)
            } catch (e: Exception) {
                Napier.e(e.getExceptionMessage(), e)
                // Errors go to the snackbar, and no picker opens.
                snackbarError.emit(e.getExceptionMessage())
            }
        }
    }

    private fun showRoutes() {
        dismissAlerts()
        state.value = state.value.copy(taskActionIntent = ActionIntent.ROUTE, routes = listOf())
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            try {
                val routes = utilityService.getRoutes(multiRobotComsClient = multiRobotComsClient)
                state.value = state.value.copy(routes = routes, showSelectRouteAlert = true)
            } catch (e: Exception) {
                Napier.e(e.getExceptionMessage(), e)
                // A failure to load routes is logged and handed, with the exception, to
                // ShowRouteAlertAction rather than the snackbar.
                ShowRouteAlertAction(this@QuickActionsViewModel, e).run()
            }
        }
    }

    fun onLocationSelected(location: Location) {
        // Each branch reads the intent set when the picker was opened; without one, the pick is
        // ignored.
        val actionIntent = state.value.taskActionIntent ?: return
        state.value = state.value.copy(showLocationAlert = false)
        when (actionIntent) {
            ActionIntent.CALL_CUSTOMER -> {
                // Without stored customer info the pick is dropped, with the picker already
                // hidden.
                val info = customerInfo ?: return
                sendRequest(
                    LocationHelpers.getEntranceLocationTask().copy(
                        id = Utility.generateRandomId(),
                        createdAt = Utility.getCurrentInstant(),
                        canStartAt = Utility.getCurrentInstant(),
                        actionIntent = ActionIntent.CALL_CUSTOMER,
                        callCustomerArgs = CallCustomerArgs(customerInfo = info, seatLocation = location),
                    )
                )
            }
            ActionIntent.MESSAGE_FROM_STAFF -> {
                pendingRobotTask = RobotTask(location = location, route = null, actionIntent = actionIntent)
                manualInputText = ""
                viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                    // Blank input is allowed here; onTextSubmitted turns it into no staff message.
                    state.value = state.value.copy(
                        manualInputAlertTitle = getString(Res.string.message_optional),
                        isManualInputRequired = false,
                        initialManualInputAlertText = "",
                        showKeyboardInputAlert = true,
                    )
                }
            }
            ActionIntent.DELIVER -> {
                pendingRobotTask = RobotTask(location = location, route = null, actionIntent = actionIntent)
                state.value = state.value.copy(showCustomerInfoAlert = true)
            }
            ActionIntent.STANDBY -> {
                // Standby waits for onStandbyTimeConfirmed; other intents, such as take order or
                // cleanup, are sent at once with just the location.
                pendingRobotTask = RobotTask(location = location, route = null, actionIntent = actionIntent)
                state.value = state.value.copy(showStandbyTimeAlert = true)
            }
            else -> sendRequest(RobotTask(location = location, route = null, actionIntent = actionIntent))
        }
    }

    fun onCustomerInfoSubmitted(customerInfo: CustomerInfo) {
        state.value = state.value.copy(showCustomerInfoAlert = false)
        // One customer-info alert serves two flows, told apart by the current intent: delivery
        // finishes the stored task, and anything else is the seat-customer flow.
        if (state.value.taskActionIntent == ActionIntent.DELIVER) {
            val robotTask = pendingRobotTask ?: return
            // A blank or missing name becomes null, so "  " sends no customer name.
            sendRequest(robotTask.copy(deliverItemArgs = DeliverItemArgs(customerName = customerInfo.name?.ifBlank { null })))
        } else {
            // Seat customer: the customer is called at the entrance and then shown to this table.
            this.customerInfo = customerInfo
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                // showLocations starts its own coroutine, so this only opens the table picker,
                // titled as seat customer but carrying the call-customer intent.
                showLocations(ActionIntent.CALL_CUSTOMER, ActionIntent.SEAT_CUSTOMER.getDescription())
            }
        }
    }

    fun onSelectExistingCustomer() {
        dismissAlerts()
        state.value = state.value.copy(goToPendingTasksView = true)
    }

    fun onManualInputTextChanged(text: String) {
        manualInputText = text
    }

    fun onTextSubmitted(text: String) {
        val robotTask = pendingRobotTask ?: return
        state.value = state.value.copy(showKeyboardInputAlert = false, initialManualInputAlertText = text)
        // The text is trimmed, so "  hi " becomes "hi", and text that is all blank sends no
        // message.
        sendRequest(robotTask.copy(staffMessage = text.trim().ifBlank { null }))
    }

    fun onStandbyTimeConfirmed(timeToWait: TimeToWait) {
        val robotTask = pendingRobotTask ?: return
        state.value = state.value.copy(showStandbyTimeAlert = false)
        // The chosen wait is sent in seconds.
        sendRequest(robotTask.copy(standbyTimeToWait = timeToWait.seconds))
    }

    fun onRouteSelected(route: Route) {
        selectedRoute = route
        // The route extras are asked for next; onRouteExtrasSubmitted then sends a route task with
        // no location.
        state.value = state.value.copy(showSelectRouteAlert = false, showRouteExtrasAlert = true)
    }

    fun onRouteExtrasSubmitted(routeExtras: RouteExtras) {
        val route = selectedRoute ?: return
        state.value = state.value.copy(showRouteExtrasAlert = false)
        sendRequest(RobotTask(location = null, route = route, actionIntent = ActionIntent.ROUTE, routeExtras = routeExtras))
    }

    fun onRetry() {
        // Read before dismissAlerts; the same robot task is sent again, while sendRequest wraps it
        // in a new message id.
        val robotTask = lastRobotTask
        dismissAlerts()
        if (robotTask != null) {
            sendRequest(robotTask)
        }
    }

    // endregion

    private fun sendRequest(robotTask: RobotTask) {
        // Recorded before sending, so onRetry can send it again whether or not this send succeeds.
        lastRobotTask = robotTask
        // The pending task is captured now, so the request is linked to the task shown at the
        // moment it was sent.
        val pendingTask: PendingTask? = state.value.pendingTask
        state.value = state.value.copy(showSavingAlert = true, errorAlert = null)
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            try {
                val summary = Translation(
                    translateForCustomer = getString(Res.string.staff_submitted_task),
                    translateForStaff = getString(Res.string.staff_submitted_task),
                    translateToEnglish = getString(Res.string.staff_submitted_task),
                )
                // With waitForResponse this suspends until the server replies. A null reply, or a
                // reply without runRobotActionResponse, becomes the response_is_null error. The
                // context is the pending task's customer context when there is one, else the
                // English summary.
                val response = multiRobotComsService.sendMessageToServer(
                    message = SSClientMessage(
                        id = Utility.generateRandomId(),
                        type = SSClientMessageType.RunRobotAction,
                        runRobotActionRequest = RunRobotActionRequest(
                            robotTask = robotTask.copy(context = pendingTask?.customerRequest?.context),
                            `when` = RunRobotActionWhen(),
                            summary = summary,
                            context = pendingTask?.customerRequest?.context ?: summary.translateToEnglish,
                            pendingTaskId = pendingTask?.id,
                        ),
                    ),
                    waitForResponse = true,
                ) ?: throw Exception(getString(Res.string.response_is_null))

                val runRobotActionResponse = response.runRobotActionResponse
                    ?: throw Exception(getString(Res.string.response_is_null))

                // The pending task is removed from AppState, and the built task cleared, only
                // after the server accepts the task, so a failure keeps both for a retry.
                pendingTask?.let { AppState.deletePendingTask(it.id) }
                pendingRobotTask = null
                state.value = state.value.copy(
                    showSavingAlert = false,
                    successAlertMsg = getString(Res.string.task_accepted_by, runRobotActionResponse.robot.name),
                )
            } catch (e: Exception) {
                Napier.e(e.getExceptionMessage(), e)
                state.value = state.value.copy(showSavingAlert = false, errorAlert = e.getExceptionMessage())
            }
        }
    }

    /**
     * Hides every alert; the task being built stays so a reopened alert can continue it.
     */
    fun dismissAlerts() {
        // This also clears the saving alert, yet a send already in flight keeps running and still
        // sets its success or error result.
        state.value = state.value.copy(
            showCustomerInfoAlert = false,
            showLocationAlert = false,
            showSelectRouteAlert = false,
            showSavingAlert = false,
            errorAlert = null,
            showKeyboardInputAlert = false,
            showRouteExtrasAlert = false,
            showStandbyTimeAlert = false,
            showConfirmSendRequestAlert = false,
            successAlertMsg = null,
        )
    }

    fun onSuccessDismiss() {
        dismissAlerts()
        // A handled pending task no longer exists, so the screen it came from is left.
        if (state.value.pendingTask != null) {
            state.value = state.value.copy(shouldGoBack = true)
        }
    }
}
