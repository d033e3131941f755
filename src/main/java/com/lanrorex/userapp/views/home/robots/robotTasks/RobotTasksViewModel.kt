/*
 * Drives the robot tasks screen for one robot id. A polling loop asks the server for the robot
 * through IMultiRobotComsClient and writes the answer into the global AppState. updateUI then
 * reads AppState back to build RobotTasksState, and a repeating timer reruns it so the start
 * button and the expiry text follow the clock. Both loops run only between onResume and onPause,
 * and polling skips its tick while a dialog is visible. Delete and reset send messages without
 * awaiting a reply and update AppState right away. Start-next-task awaits a reply, and failures go
 * to the error alert or the snackbarError flow.
 */
package com.lanrorex.userapp.views.home.robots.robotTasks

import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.robot.RobotTaskStatus
import com.lanrorex.userapp.shared.utility.Utility
import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.robot.Robot
import com.lanrorex.userapp.shared.models.ss.DeleteRobotTaskRequest
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.models.ss.SSServerMessageType
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.CancellableTimer
import com.lanrorex.userapp.shared.utility.ClientDisconnectedException
import com.lanrorex.userapp.shared.utility.extensions.getExceptionMessage
import com.lanrorex.userapp.shared.utility.extensions.msUntil
import io.github.aakira.napier.Napier
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.current_wait_location
import belbevex.shared.generated.resources.response_is_null
import belbevex.shared.generated.resources.temporary_wait_location_will_expire_in
import belbevex.shared.generated.resources.unexpected_response_type
import belbevex.shared.generated.resources.unknown

/**
 * Builds a new list on each access: tasks "0" to "50" (51 in all), with task "0" Running and the
 * rest Queued, each stamped with the current instant.
 */
val fakeRobotTasks: List<RobotTask> get() = mutableListOf<RobotTask>().apply {
    (0..50).forEach { index ->
        val task = RobotTask(
            "$index",
            if (index == 0) RobotTaskStatus.Running else RobotTaskStatus.Queued,
            Utility.getCurrentInstant(),
            Location(
                "Location $index",
                LocationType.TABLE
            ),
            null,
            ActionIntent.DEFAULT_LOCATION
        )
        add(task)
    }
}


/**
 * init must receive the navigation key before the data means anything. Until then robotId is
 * empty, and the lookups in updateUI find no robot and no tasks.
 */
class RobotTasksViewModel(private val multiRobotComsService: IMultiRobotComsClient) :
    ViewModelWithLifecycle() {

    /**
     * Makes init run once, so a second call cannot replace robotId.
     */
    private var initialized = false
    /**
     * Null while paused; only one timer exists at a time.
     */
    private var updateUITimer: CancellableTimer? = null
    val state = MutableStateFlow(RobotTasksState())
    /**
     * With no replay, a message emitted while nothing collects is dropped.
     */
    val snackbarError = MutableSharedFlow<String>()
    private var robotId = ""
    /**
     * A scope separate from viewModelScope, so pausing can cancel polling without touching other
     * work. A cancelled scope launches nothing, which is why cancelPollDataTimer creates a new
     * one.
     */
    private var pollDataCoroutineScope = Utility.getNewCoroutineScope()

    init {
        // The UI built here has an empty robot id, so it shows zero tasks and no start button.
        super.onCreate()
        updateUI()
    }

    fun init(pageArgs: RobotTasksView) {
        // A repeated call returns here and keeps the first robot id.
        if (initialized) return

        initialized = true
        robotId = pageArgs.robotId
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        // Draws once at once, then starts both loops.
        updateUI()
        startUpdateUITimer()
        startPollDataTimer()
    }

    override fun onPause() {
        super.onPause()
        cancelUpdateUITimer()
        cancelPollDataTimer()
    }

    private fun startUpdateUITimer() {
        // Cancels any previous timer first so two never tick together.
        cancelUpdateUITimer()
        updateUITimer = CancellableTimer(0, 1000) {
            updateUI()
        }
        updateUITimer?.start()
    }

    private fun cancelUpdateUITimer() {
        updateUITimer?.cancel()
        updateUITimer = null
    }

    /**
     * The first task decides the start button. Example: a Queued task whose canStartAt is 3 s
     * ahead gives msUntil 3000, so the button stays hidden. Once that moment passes the value is 0
     * or below and the button appears. A Running first task never shows it.
     */
    private fun updateUI() {
        // Get local copies of data
        val robots = AppState.robots
        // Null when robotId is empty or the robot is not in AppState yet.
        val robot = robots.find {otherRobot -> otherRobot.id == robotId }
        val robotTasksData = AppState.robotTasks

        Napier.i("robotId: $robotId, robots size: ${robots.size}")
        Napier.i("robot from RobotTasksViewModel: $robot")

        // If this robot has no entry, the list is empty, which gives numTasks 0 and showStartNextTaskButton
        // false.
        val robotTasks: List<RobotTask> = robotTasksData.find { it.first == robotId }?.second ?: emptyList()

        // Determine if enable next task button

        val nextTask = robotTasks.firstOrNull()
        var canStartNextTask = false
        if (nextTask != null) {
            val msUntilTaskCanStart = Utility.currentInstant.msUntil(nextTask.canStartAt)
            val startTaskIfStatusIsOneOf: List<RobotTaskStatus> = listOf(RobotTaskStatus.Queued, RobotTaskStatus.Paused)
            canStartNextTask = startTaskIfStatusIsOneOf.contains(nextTask.status) && msUntilTaskCanStart <= 0
        }

        // Writes the fields known without suspending; the wait-location text follows in the
        // coroutine below.
        state.value = state.value.copy(
            numTasks = robotTasks.size,
            robot = robot,
            robotTasks = robotTasks,
            showStartNextTaskButton = canStartNextTask
        )

        // getString suspends, so the text is built on the io context and written in a second copy
        // that touches only these two fields.
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            val currentWaitLocation: Location? = robot?.defaultLocation
            Napier.i("currentWaitLocation: $currentWaitLocation")
            // With no default location, the unknown string fills the name.
            var currentWaitLocationText = getString(Res.string.current_wait_location, currentWaitLocation?.name ?: getString(Res.string.unknown))
            val temporaryDefaultLocation = robot?.temporaryDefaultLocation
            var isTemporaryLocationActive = false

            if (temporaryDefaultLocation != null) {
                val currentInstant = Utility.currentInstant
                // Example: an expiry 90 s ahead gives timeLeftSeconds 90, so the formatted
                // countdown is appended and the reset button shows. With less than a whole second
                // left, the seconds can differ by 0, so the intent is appended but no countdown or
                // button.
                if (temporaryDefaultLocation.expiresAt > currentInstant) {
                    currentWaitLocationText += ". Action intent: ${temporaryDefaultLocation.actionIntent}"
                    val timeLeftSeconds = temporaryDefaultLocation.expiresAt.epochSeconds - currentInstant.epochSeconds

                    if (timeLeftSeconds > 0) {
                        val timeLeftText = getString(Res.string.temporary_wait_location_will_expire_in, Utility.secondsToHoursMinutesSeconds(timeLeftSeconds))
                        currentWaitLocationText += timeLeftText
                        isTemporaryLocationActive = true
                    }
                }
            }

            state.value = state.value.copy(
                infoTxt = currentWaitLocationText,
                showResetDefaultLocationBtn = isTemporaryLocationActive
            )
        }
    }

    private suspend fun showSnackbarError(e: Exception) {
        withContext(Utility.CoroutineContextProvider.io) {
            // Returns once the message is emitted; a message emitted with no collector is lost.
            snackbarError.emit(e.getExceptionMessage())
        }
    }

    private fun startPollDataTimer() {
        cancelPollDataTimer() // Ensure only ever one runs

        // Each pass fetches and then waits 1000 ms, so the period is one second plus the request
        // time. An exception escaping getRobot or delay ends the loop until the next onResume.
        pollDataCoroutineScope.launch {
            try {
                while (isActive) {
                    // Skipped while any dialog is up, so the list and robot do not change under an
                    // open dialog.
                    if (!isAlertShown()) {
                        getRobot()
                    }
                    delay(1000)
                }
            } catch (e: Exception) {
                Napier.w("RobotTasksViewModel poll loop error", e)
            }
        }
    }

    private fun cancelPollDataTimer() {
        try {
            pollDataCoroutineScope.cancel()
        } catch (e: Exception) {
            Napier.w("Failed to cancel robot tasks poll scope", e)
        }
        // Recreated because the cancelled scope cannot launch the next loop.
        pollDataCoroutineScope = Utility.getNewCoroutineScope()
    }

    /**
     * Writes a fetched or locally edited robot and task list into AppState, then rebuilds the
     * screen from it.
     */
    private suspend fun updateAppState(robot: Robot, robotTasks: List<RobotTask>) {
        // This runs before AppState.robots is read below, so the numberOfTasks copy starts from the
        // robot just received.
        AppState.updateRobot(robot)

        // Replace this robot's task list, or add it if not present yet
        val updatedRobotTasks = AppState.robotTasks.map { robotTasksPair ->
            if (robotTasksPair.first == robotId) {
                // Example: with entries for "a" and "b" and robotId "b", the entry for "b" is
                // replaced; with robotId "c" nothing matches, and the check below appends a new
                // entry.
                Pair(robotId, robotTasks)
            }
            else {
                robotTasksPair
            }
        }.toMutableList()
        if (updatedRobotTasks.none { it.first == robotId }) {
            updatedRobotTasks.add(Pair(robotId, robotTasks))
        }
        AppState.robotTasks = updatedRobotTasks

        val originalRobots = AppState.robots
        Napier.i("Original robots size: ${originalRobots.size}")

        val updatedRobots = AppState.robots.map { robotToUpdate ->
            if (robotToUpdate.id == robotId) {
                // Keeps the robot's task count equal to the list just stored.
                robotToUpdate.copy(numberOfTasks = robotTasks.size)
            }
            else {
                robotToUpdate
            }
        }

        Napier.i("Updated robots size: ${updatedRobots.size}")

        AppState.setRobots(robots = updatedRobots, source = "RobotTasksViewModel.updateAppState()")

        // Rebuilds the state from the AppState just written.
        updateUI()
    }

    /**
     * Fetches this robot and its tasks once. Every failure is logged, and refreshingData is raised
     * for the request and lowered in finally.
     */
    private suspend fun getRobot() {
        // Returns quietly when not connected and leaves refreshingData untouched.
        if (this.multiRobotComsService.clientConnectionStatus != SSClientConnectionStatusEnum.CONNECTED) {
            return
        }

        // Shows the fading refresh icon for this request.
        state.value = state.value.copy(refreshingData = true)

        try {
            val request = SSClientMessage(
                id = Utility.generateRandomId(),
                robotId = robotId,
                type = SSClientMessageType.GetRobot
            )
            // With waitForResponse true, the call suspends until the server replies.
            val response = multiRobotComsService.sendMessageToServer(message = request, waitForResponse = true)

            if (response != null) {
                if (response.type == SSServerMessageType.Robot) {
                    val robotResponse = response.robotResponse
                    if (robotResponse != null) {
                        val robot = robotResponse.robot
                        // Publishes the robot before the AppState update, which then rebuilds the
                        // rest of the state.
                        state.value = state.value.copy(
                            robot = robot
                        )
                        updateAppState(robot, robotResponse.robotTasks)
                    }
                    else {
                        // Each bad reply becomes an exception so it shares the catch below.
                        throw Exception(getString(Res.string.response_is_null))
                    }
                }
                else {
                    throw Exception(getString(Res.string.unexpected_response_type, response.type.name))
                }
            }
            else {
                throw Exception(getString(Res.string.response_is_null))
            }
        }
        catch(e: Exception) {
            Napier.e(e.getExceptionMessage(), e)
            // A disconnect is logged but not shown as a snackbar.
            if (e !is ClientDisconnectedException) {
                showSnackbarError(e)
            }
        } finally {
            state.value = state.value.copy(refreshingData = false)
        }
    }

    /**
     * Removes the selected task. Without a selected task it does nothing.
     */
    private suspend fun deleteTask() {
        val taskToDelete = state.value.taskToDelete

        if (taskToDelete == null) return

        state.value = state.value.copy(
            showLoadingAlert = true
        )

        try {
            // Create and send request
            val request = SSClientMessage(
                id = Utility.generateRandomId(),
                robotId = robotId,
                type = SSClientMessageType.DeleteRobotTask,
                deleteRobotTaskRequest = DeleteRobotTaskRequest(
                    taskToDelete.id
                )
            )

            // Not awaited, so only a failure to send reaches the catch; the list is updated
            // without the server's confirmation.
            multiRobotComsService.sendMessageToServer(message = request, waitForResponse = false)

            val updatedRobotTasks = state.value.robotTasks.filter { otherRobotTask ->
                otherRobotTask.id != taskToDelete.id
            }

            // Without a loaded robot AppState is left as is, and the task list stays unchanged.
            val updatedRobot = state.value.robot?.copy(
                numberOfTasks = updatedRobotTasks.size
            )

            if (updatedRobot != null) {
                updateAppState(
                    robot = updatedRobot,
                    robotTasks = updatedRobotTasks
                )
            }

            // Hides the loading and delete dialogs; taskToDelete stays set.
            dismissAlerts()
        }
        catch (e: Exception) {
            Napier.e(e.getExceptionMessage(), e)
            dismissAlerts()
            // Set after dismissAlerts, which would otherwise clear it.
            state.value = state.value.copy(errorAlert = e.getExceptionMessage())
        }
    }

    private fun isAlertShown(): Boolean {
        // These four fields count as a visible dialog; any one of them pauses polling.
        return state.value.showDeleteAlert || state.value.showLoadingAlert || state.value.errorAlert != null || state.value.showWarnAlert
    }

    // ------------------------------------------------------------------------------------//
    // --------------------------------- Events --------------------------------- //
    // ------------------------------------------------------------------------------------//

    // -------- Dialogs -------- //

    fun dismissAlerts() {
        // Clears every dialog flag but leaves taskToDelete as it is.
        state.value = state.value.copy(
            showDeleteAlert = false,
            showLoadingAlert = false,
            errorAlert = null,
            showWarnAlert = false
        )
    }

    fun showDeleteAlert(item: RobotTask) {
        state.value = state.value.copy(
            showDeleteAlert = true,
            taskToDelete = item
        )
    }

    fun confirmDeleteAlert() {
        // Runs on io because deleteTask suspends.
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            deleteTask()
        }
    }

    // -------- Job Progress -------- //

    fun onRefresh(onComplete: () -> Unit) {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            delay(10)
            // When not connected this returns at once, and onComplete is still called.
            getRobot()

            // Call on main thread
            withContext(Utility.CoroutineContextProvider.main) {
                // The callback changes Compose state, so it runs on the main context.
                onComplete()
            }
        }
    }

    // -------- Start Next Task -------- //

    fun startNextTask() {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {

            // Shows progress on the start button until finally clears it.
            state.value = state.value.copy(
                loadingStartNextTask = true
            )

            try {
                // Create and send request
                val request = SSClientMessage(
                    id = Utility.generateRandomId(),
                    robotId = robotId,
                    type = SSClientMessageType.StartNextTask
                )

                val response = multiRobotComsService.sendMessageToServer(message = request, waitForResponse = true)

                if(response != null) {
                    // The button hides one second after a reply arrives. Each updateUI tick
                    // recomputes it from AppState, so it shows again if the first task can still
                    // start.
                    delay(1000)
                    state.value = state.value.copy(
                        showStartNextTaskButton = false
                    )
                }
                else {
                    throw Exception(getString(Res.string.response_is_null))
                }
            }
            catch (e: Exception) {
                Napier.e(e.getExceptionMessage(), e)
                // Unlike getRobot, this also reports disconnects as a snackbar.
                showSnackbarError(e)
            } finally {
                state.value = state.value.copy(
                    loadingStartNextTask = false
                )
            }
        }
    }

    // -------- Reset Default Location -------- //

    fun resetDefaultLocation() {
        // Asks for confirmation first; the request is sent by confirmResetDefaultLocation.
        state.value = state.value.copy(
            showWarnAlert = true
        )
    }

    fun confirmResetDefaultLocation() {
        // Set before launching, so the loading dialog appears at once.
        state.value = state.value.copy(
            showLoadingAlert = true
        )

        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            try {
                // Create and send request
                val request = SSClientMessage(
                    id = Utility.generateRandomId(),
                    robotId = robotId,
                    type = SSClientMessageType.ResetTempDefaultLocation
                )

                // Not awaited; the robot's temporary location is cleared locally below.
                multiRobotComsService.sendMessageToServer(message = request, waitForResponse = false)

                // Without a loaded robot the coroutine returns here, skipping the AppState update
                // and dismissAlerts.
                val updatedRobot = (state.value.robot ?: return@launch).copy(
                    temporaryDefaultLocation = null
                )

                AppState.updateRobot(updatedRobot)

                // Rebuilds the state so the expiry text and reset button disappear.
                updateUI()

                dismissAlerts()
            }
            catch (e: Exception) {
                Napier.e(e.getExceptionMessage(), e)
                dismissAlerts()
                // Set after dismissAlerts, which would otherwise clear it.
                state.value = state.value.copy(errorAlert = e.getExceptionMessage())
            }
        }
    }
}
