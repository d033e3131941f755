/*
 * Backs the screen for one pending task: it finds the task by id in AppState.pendingTasks, exposes
 * all view data through one MutableStateFlow, and runs staff actions through the multi-robot
 * server client. On start it builds staff and English texts for the customer request, then
 * translates them into the device language, writing state in two rounds. While resumed, a
 * one-second timer checks AppState and sets shouldGoBack once the task is gone, and the shared
 * pending-task poll runs alongside. Delete, repeat, special action and acknowledge each send an
 * SSClientMessage, then update AppState and the flags that drive loading, error and success
 * alerts. Two top-level helpers build fixed preview data.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.getPlatform
import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationHelpers
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.quickActions.RunRobotActionRequest
import com.lanrorex.userapp.shared.models.quickActions.RunRobotActionWhen
import com.lanrorex.userapp.shared.models.robot.CallCustomerArgs
import com.lanrorex.userapp.shared.models.robot.DeliverItemArgs
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.robot.RobotTaskStatus
import com.lanrorex.userapp.shared.models.ss.AcknowledgePendingTaskRequest
import com.lanrorex.userapp.shared.models.ss.DeletePendingTaskRequest
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.services.IMLService
import com.lanrorex.userapp.shared.services.IPollPendingTasksService
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.CancellableTimer
import com.lanrorex.userapp.shared.utility.CustomerRequestItemTextVariant
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import com.lanrorex.userapp.shared.utility.getDeviceLanguageCode
import io.github.aakira.napier.Napier
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cannot_repeat_action_for_action_intent
import belbevex.shared.generated.resources.response_is_null
import belbevex.shared.generated.resources.staff_submitted_task
import belbevex.shared.generated.resources.task_accepted_by
import com.lanrorex.uesrapp.shared.compose.views.alerts.getFakeLocations
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.PendingTaskType
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterStatus
import com.lanrorex.userapp.shared.models.RobotStatus
import com.lanrorex.userapp.shared.models.USBConnectionStatus
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.robot.Robot

/**
 * pageArgs only supplies pendingTaskId here. Every member that reads the pendingTask property
 * throws if the lookup in init found nothing, so action methods assume the task was present at
 * creation.
 */
class PendingTaskViewModel(
    private val pageArgs: PendingTaskView,
    private val utilityService: IUtilityService,
    private val multiRobotComsService: IMultiRobotComsClient,
    internal val mlService: IMLService,
    private val pollPendingTasksService: IPollPendingTasksService,
) : ViewModelWithLifecycle() {

    // region state

    val state = MutableStateFlow(PendingTaskState())

    /**
     * Has no replay or buffer, so with no collector an emitted message is dropped. With a
     * collector, emit suspends until the collector takes it.
     */
    val snackbarError = MutableSharedFlow<String>()

    // The task shown; null only when the id was not found, and then the screen leaves.
    private val pendingTask: PendingTask
        get() = state.value.pendingTask ?: throw Exception("pendingTask is null")

    // endregion

    init {
        onCreate()

        // The lookup runs once. If no task matches, state keeps its defaults and no text is built;
        // the polling timer started in onResume then sets shouldGoBack.
        val pendingTask = AppState.pendingTasks.value.firstOrNull { it.id == pageArgs.pendingTaskId }
        if (pendingTask != null) {
            val currentTask = pendingTask.currentTask
            // True only for a non-null current task whose intent is PICKUP_DELIVER, DELIVER or
            // CALL_CUSTOMER. For example, DELIVER gives true, while STANDBY or no current task
            // gives false and makes onRepeatAction throw.
            val canRepeatAction = currentTask != null && listOf(
                ActionIntent.PICKUP_DELIVER, ActionIntent.DELIVER, ActionIntent.CALL_CUSTOMER,
            ).contains(currentTask.actionIntent)

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                updatePendingTaskAction(pendingTask)
            }

            state.value = state.value.copy(
                pendingTask = pendingTask,
                canRepeatAction = canRepeatAction,
            )

            Napier.i("pendingTask: ${state.value.pendingTask}")

            // Builds the request summaries, then translates them into the device language
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                // The request's own summary texts are used as they are; only the English one is
                // passed on for translation below.
                val staffMealTranslationSummary = pendingTask.customerRequest.summary.translateForStaff
                val englishMealTranslationSummary = pendingTask.customerRequest.summary.translateToEnglish

                val customerRequestItems = pendingTask.customerRequest.requestItems.items

                // Each NON_ORDERABLE item becomes its display lines joined by newlines, then the
                // items are joined by newlines. Items giving ["A","B"] and ["C"] yield "A\nB\nC".
                // With no such items ifEmpty makes the result null, so the view can leave the
                // section out.
                val staffNonOrderableSummary = customerRequestItems.filter { it.type == CustomerRequestItemType.NON_ORDERABLE }
                    .map {
                        Utility.getCustomerRequestItemDisplayLines(
                            item = it,
                            variant = CustomerRequestItemTextVariant.STAFF
                        ).joinToString("\n")

                    }.ifEmpty { null }?.joinToString("\n")

                // Same build as above with the ENGLISH variant. This value, not the staff one, is
                // the input for the local translation further down.
                val englishNonOrderableSummary = customerRequestItems.filter { it.type == CustomerRequestItemType.NON_ORDERABLE }
                    .map {
                        Utility.getCustomerRequestItemDisplayLines(
                            item = it,
                            variant = CustomerRequestItemTextVariant.ENGLISH
                        ).joinToString("\n")
                    }.ifEmpty { null }?.joinToString("\n")

                // Same join as the non-orderable case, over ORDERABLE items; null when there are
                // none.
                val staffOrderableSummary = customerRequestItems.filter { it.type == CustomerRequestItemType.ORDERABLE }
                    .map {
                        Utility.getCustomerRequestItemDisplayLines(
                            item = it,
                            variant = CustomerRequestItemTextVariant.STAFF
                        ).joinToString("\n")
                    }.ifEmpty { null }?.joinToString("\n")

                val englishOrderableSummary = customerRequestItems.filter { it.type == CustomerRequestItemType.ORDERABLE }
                    .map {
                        Utility.getCustomerRequestItemDisplayLines(
                            item = it,
                            variant = CustomerRequestItemTextVariant.ENGLISH
                        ).joinToString("\n")
                    }.ifEmpty { null }?.joinToString("\n")

                // First state write: the untranslated texts are shown before the slower
                // translation calls start.
                state.value = state.value.copy(
                    staffTranslatedSummary = staffMealTranslationSummary,
                    englishTranslatedSummary = englishMealTranslationSummary,
                    staffTranslatedNonOrderableItemsText = staffNonOrderableSummary,
                    englishTranslatedNonOrderableItemsText = englishNonOrderableSummary,
                    staffTranslatedOrderableItemsText = staffOrderableSummary,
                    englishTranslatedOrderableItemsText = englishOrderableSummary,
                )

                // Every translation below targets this one code, so all local texts share the
                // device language.
                val deviceLanguageCode = getDeviceLanguageCode()

                val splitBillForStaff: String?
                val splitBillForEnglish: String

                val staffNonOrderableTranslation: String?
                val staffOrderableTranslation: String?

                if (getPlatform() == Platform.Android) {
                    // The four async blocks run concurrently in this coroutine's scope, and
                    // awaitAll returns their results in block order, so indexes 0 to 3 map to
                    // split bill, summary, non-orderable and orderable text. If any block throws,
                    // awaitAll throws and the second state write is skipped.
                    val deferredResults = awaitAll(

                        async {
                            // Null when the request has no split bill or it has no English text;
                            // then no translation call is made.
                            pendingTask.customerRequest.requestItems.splitBill
                                ?.translateToEnglish?.let {
                                    mlService.translateText(
                                        text = it,
                                        targetLangCode = deviceLanguageCode,
                                    )
                                }
                        },

                        async {
                            mlService.translateText(
                                text = englishMealTranslationSummary,
                                targetLangCode = deviceLanguageCode,
                            )
                        },

                        async {
                            englishNonOrderableSummary?.let {
                                mlService.translateText(text = it, targetLangCode = deviceLanguageCode)
                            }
                        },

                        async {
                            englishOrderableSummary?.let {
                                mlService.translateText(text = it, targetLangCode = deviceLanguageCode)
                            }
                        },
                    )

                    splitBillForStaff = deferredResults[0]
                    // A null summary translation is replaced here so the non-null
                    // splitBillForEnglish can be assigned; it holds the translated summary, not
                    // split-bill text.
                    splitBillForEnglish = deferredResults[1] ?: ""

                    staffNonOrderableTranslation = deferredResults[2]
                    staffOrderableTranslation = deferredResults[3]

                } else {
                    // Other platforms make the same four translation calls one after another, in
                    // the same order, and store them in the same variables.
                    splitBillForStaff =
                        pendingTask.customerRequest.requestItems.splitBill
                            ?.translateToEnglish
                            ?.let { splitBillToSend ->
                                mlService.translateText(
                                    text = splitBillToSend,
                                    targetLangCode = deviceLanguageCode,
                                )
                            }
                    splitBillForEnglish = mlService.translateText(
                        text = englishMealTranslationSummary,
                        targetLangCode = deviceLanguageCode,
                    )

                    staffNonOrderableTranslation = englishNonOrderableSummary?.let {
                        mlService.translateText(text = it, targetLangCode = deviceLanguageCode)
                    }
                    staffOrderableTranslation = englishOrderableSummary?.let {
                        mlService.translateText(text = it, targetLangCode = deviceLanguageCode)
                    }
                }

                // Second state write; loadingTranslation is cleared only here, after every
                // translation has returned.
                state.value = state.value.copy(
                    loadingTranslation = false,
                    localTranslatedSplitBill = splitBillForStaff,
                    localTranslatedSummary = splitBillForEnglish,
                    localTranslatedNonOrderableItemsText = staffNonOrderableTranslation,
                    localTranslatedOrderableItemsText = staffOrderableTranslation,
                )
            }
        }
    }

    /**
     * Both timers run only while the screen is resumed and are stopped in onPause, so a paused
     * screen neither polls nor navigates.
     */
    override fun onResume() {
        super.onResume()
        startPollingTimer()
        pollPendingTasksService.startPollPendingTasksTimer()
    }

    override fun onPause() {
        super.onPause()
        cancelPollingTimer()
        pollPendingTasksService.cancelPollPendingTasksTimer()
    }

    // region private methods

    internal suspend fun showSnackbarError(exception: Exception) {
        // Emits the exception's message on the IO context; with no collector the message is lost,
        // as described for snackbarError.
        withContext(Utility.CoroutineContextProvider.io) {
            snackbarError.emit(exception.exceptionMessage)
        }
    }

    /**
     * Shows the loading alert, sends the delete without waiting for a server reply, then removes
     * the task from AppState at once. On failure dismissAlerts runs before errorAlert is set,
     * because dismissAlerts clears errorAlert; the exception is then rethrown to the caller.
     */
    private suspend fun deletePendingTask() {
        withContext(Utility.CoroutineContextProvider.io) {
            state.value = state.value.copy(
                showLoadingAlert = true,
            )

            try {
                val clientMessage = SSClientMessage(
                    id = Utility.generateRandomId(),
                    type = SSClientMessageType.DeletePendingTask,
                    deletePendingTaskRequest = DeletePendingTaskRequest(
                        pendingTaskId = pendingTask.id,
                    ),
                )
                // With waitForResponse false only a failure to send can throw here; the server's
                // outcome is not checked.
                multiRobotComsService.sendMessageToServer(
                    message = clientMessage,
                    waitForResponse = false,
                )

                AppState.deletePendingTask(pendingTaskId = pendingTask.id)

                dismissAlerts()
            } catch (exception: Exception) {
                Napier.e(exception.exceptionMessage, exception)
                dismissAlerts()
                state.value = state.value.copy(
                    errorAlert = exception.exceptionMessage,
                )
                throw exception
            }
        }
    }

    // Flags the pending task as not found once it disappears from the app state
    private var pollingTimer: CancellableTimer? = null

    private fun cancelPollingTimer() {
        pollingTimer?.cancel()
        pollingTimer = null
    }

    private fun startPollingTimer() {
        // Cancelling first keeps a repeated onResume from leaving two timers running.
        cancelPollingTimer()
        // Fires at once and then every 1000 ms. It only ever sets shouldGoBack to true; nothing
        // here resets it.
        pollingTimer = CancellableTimer(delayMs = 0L, periodMs = 1000L) {
            val pendingTask = AppState.pendingTasks.value.firstOrNull { it.id == pageArgs.pendingTaskId }
            if (pendingTask == null) {
                state.value = state.value.copy(
                    shouldGoBack = true,
                )
            }
        }
        pollingTimer?.start()
    }

    // endregion

    // region public methods

    fun dismissAlerts() {
        // Clears every alert flag and message in one write, including errorAlert and
        // successAlertMsg.
        state.value = state.value.copy(
            showDeleteAlert = false,
            showLoadingAlert = false,
            errorAlert = null,
            showLocationAlert = false,
            showConfirmSendRequestAlert = false,
            successAlertMsg = null,
        )
    }

    /**
     * Only opens the confirmation; the deletion runs in confirmDeleteAlert, and dismissAlerts
     * closes it.
     */
    fun showDeleteAlert() {
        state.value = state.value.copy(
            showDeleteAlert = true,
        )
    }

    suspend fun confirmDeleteAlert() {
        deletePendingTask()
    }

    /**
     * Re-sends the task's current RobotTask to the same robot with status reset to Queued and
     * waits for a reply. A null reply or a reply without runRobotActionResponse is an error. On
     * success the pending task is removed from AppState. processingRepeatAction is cleared in
     * finally whatever the outcome, and errors are stored in errorAlert and rethrown.
     */
    suspend fun onRepeatAction() {
        val requestItem = pendingTask.currentTask
            ?: throw Exception("currentTask is null")

        // Uses the flag computed in init, so a task whose intent is not one of the three
        // repeatable ones ends in the exception in the else branch.
        if (state.value.canRepeatAction) {
            state.value = state.value.copy(
                processingRepeatAction = true,
            )

            try {
                // copy keeps every other field of the current task, including its location and
                // args; only status changes.
                val robotTask = requestItem.copy(
                    status = RobotTaskStatus.Queued,
                )
                val summary = Translation(
                    translateToEnglish = getString(Res.string.staff_submitted_task),
                    translateForStaff = getString(Res.string.staff_submitted_task),
                    translateForCustomer = getString(Res.string.staff_submitted_task),
                )

                val runRobotActionRequest = RunRobotActionRequest(
                    robotTask = robotTask,
                    `when` = RunRobotActionWhen(),
                    summary = summary,
                    pendingTaskId = pendingTask.id,
                )

                // Unlike the special action message, this one carries robotId, which routes the
                // action to the task's own robot.
                val clientMessage = SSClientMessage(
                    id = Utility.generateRandomId(),
                    robotId = pendingTask.robot.id,
                    type = SSClientMessageType.RunRobotAction,
                    runRobotActionRequest = runRobotActionRequest,
                )
                val resultMessage = multiRobotComsService.sendMessageToServer(
                    message = clientMessage,
                    waitForResponse = true,
                )
                if (resultMessage == null) throw Exception(getString(Res.string.response_is_null))

                if (resultMessage.runRobotActionResponse == null) {
                    throw Exception(getString(Res.string.response_is_null))
                }

                AppState.deletePendingTask(pendingTaskId = pendingTask.id)
            } catch (exception: Exception) {
                Napier.e(exception.exceptionMessage, exception)
                state.value = state.value.copy(
                    errorAlert = exception.exceptionMessage,
                )
                throw exception
            } finally {
                state.value = state.value.copy(
                    processingRepeatAction = false,
                )
            }
        } else {
            val errorMessage = getString(Res.string.cannot_repeat_action_for_action_intent, requestItem.actionIntent.name)
            throw Exception(errorMessage)
        }
    }

    /**
     * Throws before any work if the request has no customer info. CALL_CUSTOMER first loads table
     * locations for a seat choice; DELIVER goes straight to the confirm alert; any other or null
     * intent does nothing.
     */
    fun onSpecialAction() {
        if (pendingTask.customerRequest.customerInfo == null) {
            throw Exception("Customer info is null")
        }

        if (taskActionIntent == ActionIntent.CALL_CUSTOMER) {
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                try {
                    val locations = utilityService.getLocations(
                        multiRobotComsClient = multiRobotComsService,
                    )
                    // Only tables are offered as seat choices.
                    val filteredLocations = utilityService.filterLocations(
                        locations = locations,
                        tablesOnly = true,
                    )
                    state.value = state.value.copy(
                        locations = filteredLocations,
                        showLocationAlert = true,
                    )
                } catch (exception: Exception) {
                    Napier.e(exception.exceptionMessage, exception)
                    // The failure reaches the user only as a snackbar; no alert flag is changed.
                    viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                        showSnackbarError(exception = exception)
                    }
                }
            }

        } else if (taskActionIntent == ActionIntent.DELIVER) {
            state.value = state.value.copy(
                showConfirmSendRequestAlert = true,
            )
        }
    }

    /**
     * Written only by onLocationSelected and read only by onConfirmSpecialAction for
     * CALL_CUSTOMER. It keeps the last choice until another location is picked.
     */
    private var seatLocation: Location? = null

    /**
     * Decides the branch in onSpecialAction and the args built in onConfirmSpecialAction; a null
     * value makes onConfirmSpecialAction throw.
     */
    internal var taskActionIntent: ActionIntent? = null

    fun onLocationSelected(location: Location) {
        seatLocation = location

        // Swaps the location alert for the confirm alert in one write, so the two are never shown
        // together.
        state.value = state.value.copy(
            showLocationAlert = false,
            showConfirmSendRequestAlert = true,
        )
    }

    /**
     * Builds a new RobotTask that starts at the entrance location, with CallCustomerArgs for
     * CALL_CUSTOMER (needs a chosen seat) or DeliverItemArgs with no trays for DELIVER. It waits
     * for the server's reply, removes the pending task from AppState, and shows a success message
     * naming the robot from the reply. Any failure sets errorAlert and is rethrown;
     * processingSpecialAction is cleared in finally even when an early check throws.
     */
    suspend fun onConfirmSpecialAction() {
        try {
            val customerInfo = pendingTask.customerRequest.customerInfo
                ?: throw Exception("Customer info is null")
            val actionIntent = taskActionIntent ?: throw Exception("Action intent is null")

            state.value = state.value.copy(
                processingSpecialAction = true,
            )

            val pickupLocation = LocationHelpers.getEntranceLocationTask().location
            val context = pendingTask.customerRequest.context

            val robotTask = RobotTask(
                location = pickupLocation,
                route = null,
                actionIntent = actionIntent,
                callCustomerArgs = if (actionIntent == ActionIntent.CALL_CUSTOMER) {
                    CallCustomerArgs(
                        customerInfo = customerInfo,
                        seatLocation = seatLocation ?: throw Exception("Seat location is null"),
                    )
                } else {
                    null
                },
                deliverItemArgs = if (actionIntent == ActionIntent.DELIVER) {
                    DeliverItemArgs(
                        selectedTrays = emptyList(),
                        customerName = customerInfo.name,
                    )
                } else {
                    null
                },
                context = context,
            )
            val summary = Translation(
                translateToEnglish = getString(Res.string.staff_submitted_task),
                translateForStaff = getString(Res.string.staff_submitted_task),
                translateForCustomer = getString(Res.string.staff_submitted_task),
            )

            val runRobotActionRequest = RunRobotActionRequest(
                robotTask = robotTask,
                `when` = RunRobotActionWhen(),
                summary = summary,
                pendingTaskId = pendingTask.id,
            )

            // No robotId is set here, unlike onRepeatAction, so the robot is taken from the reply
            // rather than chosen up front.
            val clientMessage = SSClientMessage(
                id = Utility.generateRandomId(),
                type = SSClientMessageType.RunRobotAction,
                runRobotActionRequest = runRobotActionRequest,
            )
            val resultMessage = multiRobotComsService.sendMessageToServer(
                message = clientMessage,
                waitForResponse = true,
            )
            if (resultMessage == null) throw Exception(getString(Res.string.response_is_null))

            val runRobotActionResponse = resultMessage.runRobotActionResponse
                ?: throw Exception(getString(Res.string.response_is_null))

            val robotName = runRobotActionResponse.robot.name

            AppState.deletePendingTask(pendingTaskId = pendingTask.id)

            // The robot name comes from the response, so the message names the robot that took the
            // task.
            state.value = state.value.copy(
                successAlertMsg = getString(Res.string.task_accepted_by, robotName),
            )
        } catch (exception: Exception) {
            Napier.e(exception.exceptionMessage, exception)
            state.value = state.value.copy(
                errorAlert = exception.exceptionMessage,
            )
            throw exception
        } finally {
            state.value = state.value.copy(
                processingSpecialAction = false,
            )
        }
    }

    /**
     * Sends the acknowledgement without waiting for a reply, then writes a copy with acknowledged
     * = true to both AppState and screen state. There is no catch: errors reach the caller without
     * setting errorAlert, but finally still clears processingAcknowledge.
     */
    suspend fun acknowledgePendingTask() {
        state.value = state.value.copy(
            processingAcknowledge = true
        )

        try {
            val clientMessage = SSClientMessage(
                id = Utility.generateRandomId(),
                type = SSClientMessageType.AcknowledgePendingTask,
                acknowledgePendingTaskRequest = AcknowledgePendingTaskRequest(
                    pendingTaskId = pendingTask.id,
                ),
            )
            multiRobotComsService.sendMessageToServer(
                message = clientMessage,
                waitForResponse = false,
            )

            // The copy keeps all other fields; storing it in both places keeps AppState and the
            // screen in step.
            val updatedPendingTask = pendingTask.copy(
                acknowledged = true,
            )

            AppState.updatePendingTask(updatedPendingTask)

            state.value = state.value.copy(
                pendingTask = updatedPendingTask,
            )

        } finally {
            state.value = state.value.copy(
                processingAcknowledge = false
            )
        }
    }

    fun onTranslationMode(translationMode: TranslationMode) {
        // Only switches which text set the view shows; no translation is run again.
        state.value = state.value.copy(
            translationMode = translationMode
        )
    }

    // endregion

}


/**
 * Builds a Robot from fixed positional values. The location name is the first fake location's
 * name, or null when that list is empty.
 */
fun getFakeRobot(): Robot {
    return Robot(
        "1", "Robot 1", false, false, 20, true, false, 0, 3, RobotStatus.CONNECTED,
        USBConnectionStatus.CONNECTED, USBConnectionStatus.CONNECTED,
        USBConnectionStatus.CONNECTED, USBConnectionStatus.CONNECTED, PrinterConnectionStatus.CONNECTED,
        PrinterStatus.NORMAL, true, null, getFakeLocations().firstOrNull()?.name, null, null, false, null, null
    )
}

/**
 * Each call builds a new Robot through getFakeRobot(). The task is Running with a STANDBY intent
 * and requiresStaff set; it is preview data only.
 */
fun getFakePendingTask(): PendingTask {
    // Both createdAt values come from separate getCurrentInstant calls, so they can differ
    // slightly.
    return PendingTask(
        id = "fake",
        createdAt = Utility.getCurrentInstant(),
        robot = getFakeRobot(),
        currentTask = RobotTask(
            id = "1",
            status = RobotTaskStatus.Running,
            createdAt = Utility.getCurrentInstant(),
            location = Location(name = "Table", type = LocationType.TABLE),
            route = null,
            actionIntent = ActionIntent.STANDBY
        ),
        customerRequest = CustomerRequest(
            summary = Translation(
                translateForCustomer = "Help me from user app",
                translateForStaff = "Help me from user app",
                translateToEnglish = "Help me from user app"
            ),
            requiresStaff = true
        ),
        type = PendingTaskType.GenericRequest
    )
}
