/*
 * Renders the robots home screen. RobotsView collects the view model's state and passes it, with
 * the error flow and refresh callback, to RobotsViewContent. RobotsViewContent builds a
 * pull-to-refresh page with a connection badge, a grid of robot cards and a fading refresh
 * indicator. GridLayout splits the robots into rows of one or two cards depending on screen width.
 * RobotComposable draws each card: it resolves localized status labels in effects, opens the
 * robot's task screen when tapped and toggles an expanded section of accessory details. Previews
 * feed the stateless content with fake robots.
 */
package com.lanrorex.userapp.views.home.robots

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.darkGray
import com.lanrorex.userapp.shared.compose.ui.theme.darkGreen
import com.lanrorex.userapp.shared.compose.ui.theme.gray
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.orange
import com.lanrorex.userapp.shared.compose.ui.theme.red
import com.lanrorex.userapp.shared.compose.views.helpers.getScreenWidthDp
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.compose.views.reusableComponents.AppPullToRefreshBox
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.HomeMenu
import com.lanrorex.userapp.shared.compose.views.reusableComponents.SSConnectionStateBadge
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterStatus
import com.lanrorex.userapp.shared.models.RobotStatus
import com.lanrorex.userapp.shared.models.USBConnectionStatus
import com.lanrorex.userapp.shared.models.robot.Robot
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.views.home.robots.robotTasks.RobotTasksView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.failed
import belbevex.shared.generated.resources.android_battery
import belbevex.shared.generated.resources.battery
import belbevex.shared.generated.resources.buttons_receiver
import belbevex.shared.generated.resources.charging
import belbevex.shared.generated.resources.connected
import belbevex.shared.generated.resources.connecting
import belbevex.shared.generated.resources.current_location
import belbevex.shared.generated.resources.current_route
import belbevex.shared.generated.resources.disconnected
import belbevex.shared.generated.resources.emergency_stop_pressed
import belbevex.shared.generated.resources.has_network
import belbevex.shared.generated.resources.last_known_location
import belbevex.shared.generated.resources.light
import belbevex.shared.generated.resources.no_robots_found
import belbevex.shared.generated.resources.not_set
import belbevex.shared.generated.resources.printer
import belbevex.shared.generated.resources.printer_status
import belbevex.shared.generated.resources.rfid_scanner
import belbevex.shared.generated.resources.robot_2_24px_filled
import belbevex.shared.generated.resources.robot_2_24px_outlined
import belbevex.shared.generated.resources.robot_status
import belbevex.shared.generated.resources.robots
import belbevex.shared.generated.resources.showing_recalibration_alert
import belbevex.shared.generated.resources.speaker_sensor
import belbevex.shared.generated.resources.target_location
import belbevex.shared.generated.resources.tasks_with_num_tasks
import belbevex.shared.generated.resources.total_robots
import belbevex.shared.generated.resources.unknown

/**
 * Navigation key for this screen; it is serializable so it can be held as a navigation key, and it
 * shares its name with the composable below.
 */
@Serializable
data object RobotsView : NavKey


/**
 * Connects the view model to the stateless content; each new RobotsState emitted by the view model
 * triggers a recomposition through collectAsState.
 */
@Composable
fun RobotsView(viewModel: RobotsViewModel, navController: AppNavigator) {
    // Hands the view model to the shared lifecycle hook before any state is read.
    OnLifecycleEvent(viewModel)
    val state by viewModel.state.collectAsState()
    // Exposed to the content as a read-only SharedFlow, so the content can collect errors but
    // cannot emit them.
    val snackbarError  = viewModel.snackbarError.asSharedFlow()

    // Content is kept free of the view model so the previews below can drive it with hand-built
    // RobotsState values.
    RobotsViewContent(
        navController = navController,
        state = state,
        snackbarError = snackbarError,
        onRefresh = viewModel::onRefresh,
    )
}

/**
 * Stateless screen body. onRefresh receives an isEnded callback that the caller must invoke when
 * the refresh finishes; until it does, the pull-to-refresh spinner stays visible.
 */
@Composable
fun RobotsViewContent(
    navController: AppNavigator,
    state: RobotsState,
    snackbarError: SharedFlow<String>,
    onRefresh: (isEnded: () -> Unit) -> Unit,
) {
    // Remembered so the same snackbar host survives recompositions of this screen.
    val snackbarHostState = remember { SnackbarHostState() }
    // Passes the error flow to BetterToast, which handles showing the messages.
    BetterToast(snackbarError)
    // Inside content, the local loading flag is set to true before onRefresh is called and is
    // cleared only by the isEnded callback. This flag is separate from state.refreshingData, which
    // drives the overlay icon below.
    BaseView(
        navController = navController,
        title = stringResource(Res.string.robots),
        snackbarHostState = snackbarHostState,
        actions = { HomeMenu(navController) },
        content = {
            val loading = remember { mutableStateOf(false) }
            AppPullToRefreshBox(
                isRefreshing = loading.value,
                onRefresh = {
                    loading.value = true
                    onRefresh { loading.value = false }
                }
            ) {
                // Zero spacing stacks the connection badge directly on top of the grid area.
                Column(
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    SSConnectionStateBadge()
                    // The Box lets the refreshing icon overlay the top-left of the grid instead of
                    // pushing the grid down.
                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = containerPaddingNormal),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The count and the list are passed separately. The header text uses
                            // numRobots while the rows use robots, so with numRobots 0 and three
                            // robots the header reads "no robots found" above three cards.
                            GridLayout(navController, state.numRobots, state.robots)
                        }

                        // Qualifying with this@Column picks the ColumnScope overload of
                        // AnimatedVisibility, bound to the outer Column, even though the call is
                        // placed inside the Box. The icon fades in and out as state.refreshingData
                        // flips.
                        this@Column.AnimatedVisibility(
                            visible = state.refreshingData,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // Invokes the stored composable lambda with this
                            // AnimatedVisibilityScope as its receiver, which shows RefreshingIcon.
                            ComposableSingletonsRobotsView.refreshingIconContent(this)
                        }
                    }
                }
            }
        }
    )
}

/**
 * Lays out a header line followed by robot cards in rows, all inside one LazyColumn.
 */
@Composable
fun GridLayout(navController: AppNavigator, numItems: Int, items: List<Robot>) {
    // Screens narrower than 600 dp get one column. For example, 480 dp gives 1 column and 800 dp
    // gives 2.
    val gridLayoutNumColumns = if (getScreenWidthDp() < 600) 1 else 2

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The header is always the first lazy item, even when the list is empty.
        item {
            Text(
                text = if (numItems == 0) stringResource(Res.string.no_robots_found)
                else stringResource(Res.string.total_robots, numItems),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = itemTopBottomSpacing)
                    .padding(horizontal = containerPaddingNormal),
                textAlign = TextAlign.Center,
            )
        }

        // chunked groups the robots into rows. Five robots with 2 columns give rows of 2, 2 and 1;
        // an empty list gives no rows, so only the header renders.
        val rows = items.chunked(gridLayoutNumColumns)
        rows.forEach { chunk ->
            val index = rows.indexOf(chunk)
            // The first row gets extra top spacing and the last row gets bottom padding. A single
            // row satisfies both conditions and gets both.
            val isFirst = index == 0
            val isLast = index == rows.lastIndex

            // Each row is one lazy item, so cards in the same row are composed and disposed
            // together.
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .padding(
                            top = if (isFirst) itemTopBottomSpacing else 0.dp,
                            bottom = if (isLast) containerPaddingNormal else 0.dp
                        ),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Every card gets weight 1, so cards in a row share its width equally.
                    chunk.forEach { robot ->
                        RobotComposable(
                            modifier = Modifier.weight(1f),
                            navController = navController,
                            robot = robot
                        )
                    }
                    // Pads a short last row. With 2 columns and a chunk of 1, one weighted Spacer
                    // keeps the lone card at half width instead of stretching it across the row.
                    repeat(gridLayoutNumColumns - chunk.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * A robot card. The whole card is a button that opens RobotTasksView for robot.id, and a smaller
 * inner button toggles an expanded details section.
 */
@Composable
fun RobotComposable(navController: AppNavigator, modifier: Modifier = Modifier, robot: Robot) {
    Button(
        onClick = { navController.navigate(RobotTasksView(robot.id)) },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = gray, contentColor = Color.Black),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The card body is the summary row followed by the expand toggle button.
        Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
            // Expansion is local to the card, not part of RobotsState, so it resets when the lazy
            // list disposes the card, for example when it scrolls off screen.
            val expandedRobotCard = remember { mutableStateOf(false) }

            Row(
                modifier = Modifier.fillMaxSize()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A connected robot shows the filled icon tinted dark green; any other status
                // shows the outlined icon in dark gray.
                Icon(
                    painter = if (robot.robotConnectionStatus == RobotStatus.CONNECTED) painterResource(Res.drawable.robot_2_24px_filled)
                                 else painterResource(Res.drawable.robot_2_24px_outlined),
                    contentDescription = null,
                    modifier = Modifier.size(35.dp),
                    tint = if (robot.robotConnectionStatus == RobotStatus.CONNECTED) darkGreen else darkGray
                )
                Spacer(modifier = Modifier.width(16.dp))
                // animateContentSize animates the column's height when the expanded section
                // appears or disappears.
                Column(
                    modifier = Modifier.animateContentSize()
                    //TODO add animation spring to the columns
                ) {
                    // Labels start empty and are filled inside LaunchedEffect because getString
                    // suspends, so the first frame shows a blank status. Each effect is keyed on
                    // its status, so it re-resolves the label only when that status changes.
                    val robotConnectionStatusText = remember { mutableStateOf("") }
                    LaunchedEffect(robot.robotConnectionStatus) {
                        // This when is used as an expression, so it must cover every RobotStatus
                        // value; adding a new status requires adding a branch here.
                        robotConnectionStatusText.value = when (robot.robotConnectionStatus) {
                            RobotStatus.DISCONNECTED -> getString(Res.string.disconnected)
                            RobotStatus.CONNECTED -> getString(Res.string.connected)
                        }
                    }

                    val lightConnectionStatusText = remember { mutableStateOf("") }
                    // UNAUTHORIZED is shown with the "failed" text, and CONNECTING has its own
                    // label.
                    LaunchedEffect(robot.lightConnectionStatus) {
                        lightConnectionStatusText.value = when (robot.lightConnectionStatus) {
                            USBConnectionStatus.DISCONNECTED -> getString(Res.string.disconnected)
                            USBConnectionStatus.UNAUTHORIZED -> getString(Res.string.failed)
                            USBConnectionStatus.CONNECTED -> getString(Res.string.connected)
                            USBConnectionStatus.CONNECTING -> getString(Res.string.connecting)
                        }
                    }

                    // The buttons receiver uses the same USB status-to-label mapping as the light.
                    val buttonsReceiverConnectionStatusText = remember { mutableStateOf("") }
                    LaunchedEffect(robot.buttonsReceiverConnectionStatus) {
                        buttonsReceiverConnectionStatusText.value = when (robot.buttonsReceiverConnectionStatus) {
                            USBConnectionStatus.DISCONNECTED -> getString(Res.string.disconnected)
                            USBConnectionStatus.UNAUTHORIZED -> getString(Res.string.failed)
                            USBConnectionStatus.CONNECTED -> getString(Res.string.connected)
                            USBConnectionStatus.CONNECTING -> getString(Res.string.connecting)
                        }
                    }
                    // The RFID scanner uses the same USB status-to-label mapping.
                    val rfidScannerConnectionStatusText = remember { mutableStateOf("") }
                    LaunchedEffect(robot.rfidScannerConnectionStatus) {
                        rfidScannerConnectionStatusText.value = when (robot.rfidScannerConnectionStatus) {
                            USBConnectionStatus.DISCONNECTED -> getString(Res.string.disconnected)
                            USBConnectionStatus.UNAUTHORIZED -> getString(Res.string.failed)
                            USBConnectionStatus.CONNECTED -> getString(Res.string.connected)
                            USBConnectionStatus.CONNECTING -> getString(Res.string.connecting)
                        }
                    }
                    // The speaker sensor uses the same USB status-to-label mapping.
                    val speakerSensorConnectionStatusText = remember { mutableStateOf("") }
                    LaunchedEffect(robot.speakerSensorConnectionStatus) {
                        speakerSensorConnectionStatusText.value = when (robot.speakerSensorConnectionStatus) {
                            USBConnectionStatus.DISCONNECTED -> getString(Res.string.disconnected)
                            USBConnectionStatus.UNAUTHORIZED -> getString(Res.string.failed)
                            USBConnectionStatus.CONNECTED -> getString(Res.string.connected)
                            USBConnectionStatus.CONNECTING -> getString(Res.string.connecting)
                        }
                    }
                    val printerConnectionStatusText = remember { mutableStateOf("") }
                    // Only DISCONNECTED and CONNECTED use localized strings. Every other printer
                    // connection value shows its own getLabel() text.
                    LaunchedEffect(robot.printerConnectionStatus) {
                        printerConnectionStatusText.value = when (robot.printerConnectionStatus) {
                            PrinterConnectionStatus.DISCONNECTED -> getString(Res.string.disconnected)
                            PrinterConnectionStatus.CONNECTED -> getString(Res.string.connected)
                            else -> robot.printerConnectionStatus.getLabel()
                        }
                    }
                    // The printer status label is delegated to updatePrinterStatusLabel, which
                    // receives the state holder to fill. The effect reruns whenever printerStatus
                    // changes.
                    val printerStatusText = remember { mutableStateOf("") }
                    LaunchedEffect(robot.printerStatus) {
                        updatePrinterStatusLabel(robot, printerStatusText)
                    }

                    // Long robot names are cut to a single line ending in an ellipsis.
                    Text(
                        text = robot.name,
                        color = Color.Black,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The status line is grayed out whenever the robot is not connected.
                    Text(
                        text = stringResource(Res.string.robot_status, robotConnectionStatusText.value),
                        color = if (robot.robotConnectionStatus != RobotStatus.CONNECTED) darkGray else Color.Black
                    )
                    // Emergency stop, charging and battery values are shown only while the robot
                    // is connected.
                    if (robot.robotConnectionStatus == RobotStatus.CONNECTED) {
                        Text(
                            text = stringResource(Res.string.emergency_stop_pressed, robot.emergencyStopPressed),
                            color = if (robot.emergencyStopPressed) red else Color.Black
                        )
                        Text(text = stringResource(Res.string.charging, robot.isCharging))
                        // The branches are checked in order, so a battery that is both low and
                        // near-low is shown in red, not orange.
                        Text(
                            text = stringResource(Res.string.battery, robot.battery),
                            color = when {
                                robot.isBatteryLow -> red
                                robot.isBatteryNearLow -> orange
                                else -> Color.Black
                            }
                        )
                    }
                    // The Android battery line is shown regardless of the robot's connection.
                    Text(text = stringResource(Res.string.android_battery, robot.androidBattery))
                    // A null location falls back to the "unknown" text.
                    Text(text = stringResource(Res.string.last_known_location, robot.lastLocation ?: stringResource(Res.string.unknown)))
                    Text(text = stringResource(Res.string.current_location, robot.currentLocation ?: stringResource(Res.string.unknown)))
                    // A null target location or null route falls back to "not set".
                    Text(text = stringResource(Res.string.target_location, robot.targetLocation ?: stringResource(Res.string.not_set)))
                    Text(text = stringResource(Res.string.current_route, robot.currentRoute?.routeName ?: stringResource(Res.string.not_set)))
                    Text(text = stringResource(Res.string.tasks_with_num_tasks, robot.numberOfTasks))

                    // The expanded section holds the full robot text and the accessory, network
                    // and recalibration details.
                    if (expandedRobotCard.value) {
                        val robotText = remember { mutableStateOf("") }
                        // Keyed on the whole robot, so the toString text is rebuilt only when a
                        // different robot value arrives.
                        LaunchedEffect(robot) { robotText.value = robot.toString() }
                        Text(text = robotText.value)

                        // Each accessory line is grayed out unless its status is exactly
                        // CONNECTED, so CONNECTING and UNAUTHORIZED also appear gray.
                        Text(
                            text = stringResource(Res.string.light, lightConnectionStatusText.value),
                            color = if (robot.lightConnectionStatus != USBConnectionStatus.CONNECTED) darkGray else Color.Black
                        )
                        Text(
                            text = stringResource(Res.string.buttons_receiver, buttonsReceiverConnectionStatusText.value),
                            color = if (robot.buttonsReceiverConnectionStatus != USBConnectionStatus.CONNECTED) darkGray else Color.Black
                        )
                        Text(
                            text = stringResource(Res.string.rfid_scanner, rfidScannerConnectionStatusText.value),
                            color = if (robot.rfidScannerConnectionStatus != USBConnectionStatus.CONNECTED) darkGray else Color.Black
                        )
                        Text(
                            text = stringResource(Res.string.speaker_sensor, speakerSensorConnectionStatusText.value),
                            color = if (robot.speakerSensorConnectionStatus != USBConnectionStatus.CONNECTED) darkGray else Color.Black
                        )
                        Text(
                            text = stringResource(Res.string.printer, printerConnectionStatusText.value),
                            color = if (robot.printerConnectionStatus != PrinterConnectionStatus.CONNECTED) darkGray else Color.Black
                        )
                        // The printer status appears only while the printer is connected, and it
                        // turns red for any value other than NORMAL or UNKNOWN.
                        if (robot.printerConnectionStatus == PrinterConnectionStatus.CONNECTED) {
                            Text(
                                text = stringResource(Res.string.printer_status, printerStatusText.value),
                                color = if (robot.printerStatus !in listOf(PrinterStatus.NORMAL, PrinterStatus.UNKNOWN)) red else Color.Black
                            )
                        }
                        // Red marks a missing network; likewise, the next line turns red while the
                        // recalibration alert flag is true.
                        Text(
                            text = stringResource(Res.string.has_network, robot.hasNetwork),
                            color = if (!robot.hasNetwork) red else Color.Black
                        )
                        Text(
                            text = stringResource(Res.string.showing_recalibration_alert, robot.showRecalibratePositionAlert),
                            color = if (robot.showRecalibratePositionAlert) red else Color.Black
                        )
                    }
                }
            }
            // The inner button is nested inside the card button, so tapping it toggles expansion
            // instead of opening the task screen.
            Button(
                onClick = { expandedRobotCard.value = !expandedRobotCard.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(35.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color.Black),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The arrow points up while the card is expanded and down while it is collapsed.
                Icon(
                    painter = painterResource(
                        if (expandedRobotCard.value) MaterialSymbols.arrowDropUpFilled
                        else MaterialSymbols.arrowDropDownFilled
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Supplies robots but leaves numRobots at 0, so the header reads "no robots found" while the cards
 * still render.
 */
@Preview
@Composable
fun RobotsViewContentPreview() {
    RobotsViewContent(
        navController = rememberAppNavigator(),
        state = RobotsState(
            robots = fakeRobots,
        ),
        snackbarError = MutableSharedFlow<String>(),
        onRefresh = {},
    )
}

/**
 * Sets numRobots to match the list, so the header shows the total count.
 */
@Preview
@Composable
fun RobotsViewContentPreview2() {
    RobotsViewContent(
        navController = rememberAppNavigator(),
        state = RobotsState(
            numRobots = fakeRobots.size,
            robots = fakeRobots,
        ),
        snackbarError = MutableSharedFlow<String>(),
        onRefresh = {},
    )
}

/**
 * An empty list renders only the header with the "no robots found" text.
 */
@Preview
@Composable
fun RobotsViewContentPreview3() {
    RobotsViewContent(
        navController = rememberAppNavigator(),
        state = RobotsState(
            robots = listOf(),
        ),
        snackbarError = MutableSharedFlow<String>(),
        onRefresh = {},
    )
}
