/*
 * Backs the robots screen: it keeps a state flow of the robot list, mirrored from AppState, and
 * refreshes it from the multi-robot server. While the screen is resumed, a loop asks the server
 * for robots once a second. onPause stops that loop by cancelling its scope and putting a fresh
 * scope in its place. Each successful fetch writes the robots to AppState and then copies them
 * into state. Failures other than a client disconnect are sent to snackbarError.
 */
package com.lanrorex.userapp.views.home.robots

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.models.ss.SSServerMessageType
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.ClientDisconnectedException
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import io.github.aakira.napier.Napier
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.response_is_null
import belbevex.shared.generated.resources.unexpected_response_type
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterStatus
import com.lanrorex.userapp.shared.models.RobotStatus
import com.lanrorex.userapp.shared.models.USBConnectionStatus
import com.lanrorex.userapp.shared.models.robot.Robot

class RobotsViewModel(
    private val multiRobotComsService: IMultiRobotComsClient,
) : ViewModelWithLifecycle() {

    /**
     * Replaced on every cancel because a cancelled scope will not start new coroutines, so
     * launches must read this field after cancelPollDataTimer has reassigned it.
     */
    private var pollDataCoroutineScope = Utility.getNewCoroutineScope()

    val state: MutableStateFlow<RobotsState> = MutableStateFlow(RobotsState())

    /**
     * Emits error message to show in a snackbar
     */
    val snackbarError: MutableSharedFlow<String> = MutableSharedFlow()

    init {
        // The constructor runs onCreate itself, then fills state from whatever robots AppState
        // already holds, before any poll has run.
        super.onCreate()
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        // Shows the current AppState robots at once; fresh server data arrives from the first
        // poll.
        updateUI()

        // Poll data
        startPollDataTimer()
    }

    override fun onPause() {
        super.onPause()

        // Cancel poll data coroutine scope

        cancelPollDataTimer()
    }

    //region Private functions

    private fun updateUI() {
        val robots = AppState.robots
        // Robot count and robots; the loading flag is left as it is
        state.value = state.value.copy(
            robots.size,
            robots
        )
    }

    private suspend fun showSnackbarError(e: Exception) {
        // This flow has no replay or buffer, so emit waits until every current collector has taken
        // the message, and a message sent while nothing is collecting is dropped.
        withContext(Utility.CoroutineContextProvider.io) {
            snackbarError.emit(e.exceptionMessage)
        }
    }

    //endregion

    //region Poll Data

    private fun startPollDataTimer() {
        // Cancels any loop already running, so a second onResume cannot leave two loops polling
        // together.
        cancelPollDataTimer()

        pollDataCoroutineScope.launch {
            try {
                while (isActive) { // Loops until pollDataCoroutineScope is cancelled
                    getRobots()
                    // The wait starts only after getRobots returns, so each cycle lasts one second
                    // plus the time the request takes.
                    delay(1_000)
                }
            } catch (e: Exception) {
                // Cancelling the scope during delay throws CancellationException, which is an
                // Exception, so an ordinary pause also ends up here and logs a warning.
                Napier.w("RobotsViewModel poll loop error", e)
            }
        }
    }

    private fun cancelPollDataTimer() {
        try {
            pollDataCoroutineScope.cancel()
        } catch (e: Exception) {
            Napier.w("Failed to cancel robots poll scope", e)
        }
        pollDataCoroutineScope = Utility.getNewCoroutineScope()
    }


    private suspend fun getRobots() {
        // When the client is not connected, the fetch is skipped without touching refreshingData
        // or showing an error.
        if (multiRobotComsService.clientConnectionStatus != SSClientConnectionStatusEnum.CONNECTED) return
        // Set before the request and cleared in finally, so the flag drops on success, on error
        // and on an early throw.
        state.value = state.value.copy(refreshingData = true)
        try {
            val response = multiRobotComsService.sendMessageToServer(
                message = SSClientMessage(
                    id = Utility.generateRandomId(),
                    type = SSClientMessageType.GetRobots,
                ),
                waitForResponse = true
            )

            // Each of the three checks turns a bad response into an Exception with a localized
            // message, which the catch below logs and may show.
            if (response == null) {
                throw Exception(org.jetbrains.compose.resources.getString(Res.string.response_is_null))
            }
            if (response.type != SSServerMessageType.Robots) {
                throw Exception(
                    org.jetbrains.compose.resources.getString(
                        Res.string.unexpected_response_type,
                        response.type.name
                    )
                )
            }
            if (response.robotsResponse == null) {
                throw Exception(org.jetbrains.compose.resources.getString(Res.string.response_is_null))
            }

            val robots = response.robotsResponse.robots

            Napier.i("Robots from RobotsViewModel: ${robots.size}")

            // AppState is written first, and updateUI then reads the list back from it, so state
            // always matches AppState.
            AppState.setRobots(
                robots = robots,
                source = "RobotsViewModel.getRobots()"
            )

            updateUI()

        } catch (e: Exception) {
            Napier.e(e.exceptionMessage, e)
            // Disconnects are only logged, so a dropped connection raises no snackbar.
            if (e !is ClientDisconnectedException) {
                showSnackbarError(e)
            }
        } finally {
            state.value = state.value.copy(refreshingData = false)
        }
    }

    //endregion

    //region Actions

    fun onRefresh(
        onComplete: () -> Unit
    ) {
        // Runs in viewModelScope rather than the poll scope, so a manual refresh still works while
        // the screen is paused.
        viewModelScope.launch(context = Utility.CoroutineContextProvider.io) {
            delay(10)
            getRobots()
            // getRobots handles its own exceptions, so onComplete runs on the main context even
            // when the fetch failed or was skipped.
            withContext(Utility.CoroutineContextProvider.main) {
                onComplete()
            }
        }
    }

    //endregion
}


/**
 * Builds a new list on every access. The range 0..50 is inclusive, giving 51 robots. For index 4:
 * id "4", name "Robot 4", the numeric fields 8 and 12, and status CONNECTED, because even indices
 * connect.
 */
val fakeRobots: List<Robot> get() = mutableListOf<Robot>().apply {
    (0..50).forEach { index ->
        val robot = Robot(
            "${index}",
            "Robot $index",
            false,
            false,
            index * 2,
            true,
            false,
            0,
            index * 3,
            if (index % 2 == 0) RobotStatus.CONNECTED else RobotStatus.DISCONNECTED,
            USBConnectionStatus.CONNECTED,
            USBConnectionStatus.CONNECTED,
            USBConnectionStatus.CONNECTED,
            USBConnectionStatus.CONNECTED,
            PrinterConnectionStatus.CONNECTED,
            PrinterStatus.NORMAL,
            true,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
        )
        add(robot)
    }
}
