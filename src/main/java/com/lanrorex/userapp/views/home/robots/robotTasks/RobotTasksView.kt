/*
 * Declares the navigation key and the screen that lists one robot's tasks. RobotTasksView collects
 * the view model's state flow and passes that state and method references into
 * RobotTasksViewContent. The content holds no reference to the view model, so the preview can
 * drive it with fake data and empty lambdas. It draws the delete, error, warning and loading
 * dialogs above a pull-to-refresh scaffold that holds a connection badge, the task list and a
 * fading refresh icon. User actions go back only through the passed lambdas, and the view model
 * answers by publishing a new RobotTasksState, which recomposes the screen.
 */
package com.lanrorex.userapp.views.home.robots.robotTasks

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.compose.views.reusableComponents.AppPullToRefreshBox
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.SSConnectionStateBadge
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.DeleteConfirmationAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ErrorAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.LoadingAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.WarnAlert
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.robot.getDescription
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.views.home.robots.robotTasks.components.RobotTasksReorderableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.are_you_sure_you_want_to_reset_wait_location
import belbevex.shared.generated.resources.confirmation
import belbevex.shared.generated.resources.loading
import belbevex.shared.generated.resources.robot
import belbevex.shared.generated.resources.tasks

/**
 * The robotId carried by this key is what RobotTasksViewModel.init copies into the view model; the
 * annotation lets the key be encoded as a navigation entry.
 */
@Serializable
data class RobotTasksView(val robotId: String): NavKey


/**
 * Binds a view model to the stateless content. It never calls viewModel.init, so the robot id
 * stays empty until the caller passes this screen's key there.
 */
@Composable
fun RobotTasksView(
    viewModel: RobotTasksViewModel,
    navController: AppNavigator
) {
    // Hooks the view model to lifecycle events: its onResume starts the UI refresh timer and the
    // polling loop, and its onPause stops both.
    OnLifecycleEvent(viewModel)
    // Reading viewState.value below subscribes this composable, so every new RobotTasksState the
    // view model publishes triggers a recomposition.
    val viewState = viewModel.state.collectAsState()

    // Read-only view of the view model's error flow; messages sent by showSnackbarError reach
    // BetterToast through it.
    val snackbarError = viewModel.snackbarError.asSharedFlow()

    val state = viewState.value
    RobotTasksViewContent(
        navController = navController,
        state = state,
        snackbarError = snackbarError,
        onDismissAlerts = viewModel::dismissAlerts,
        showDeleteAlert = viewModel::showDeleteAlert,
        confirmDeleteAlert = viewModel::confirmDeleteAlert,
        onRefresh = viewModel::onRefresh,
        startNextTask = viewModel::startNextTask,
        resetDefaultLocation = viewModel::resetDefaultLocation,
        confirmResetDefaultLocation = viewModel::confirmResetDefaultLocation,
    )
}

@Composable
fun RobotTasksViewContent(
    navController: AppNavigator,
    state: RobotTasksState,
    snackbarError: SharedFlow<String>,
    onDismissAlerts: () -> Unit,
    showDeleteAlert: (RobotTask) -> Unit,
    confirmDeleteAlert: () -> Unit,
    onRefresh: (onFinish: () -> Unit) -> Unit,
    startNextTask: () -> Unit,
    resetDefaultLocation: () -> Unit,
    confirmResetDefaultLocation: () -> Unit,
) {
    // Remembered so the same host survives recomposition; it goes to BaseView's scaffold, while
    // error messages are routed through BetterToast instead.
    val snackbarErrorState = remember {
        SnackbarHostState()
    }

    // Shows each message emitted on snackbarError.
    BetterToast(snackbarError)

    // The delete dialog is composed only once a task has been picked. Its visibility still follows
    // showDeleteAlert, so after a dismiss the task stays selected but the dialog hides.
    state.taskToDelete?.let {
        // The label starts empty and is filled by the effect below. Because the effect is keyed on
        // the task, picking another task computes a new description.
        val itemNameLabel = remember {
            mutableStateOf("")
        }
        LaunchedEffect(it) {
            itemNameLabel.value = it.getDescription()
        }
        DeleteConfirmationAlert(
            showAlert = state.showDeleteAlert,
            onConfirm = confirmDeleteAlert,
            onDismiss = onDismissAlerts,
            itemName = itemNameLabel.value
        )
    }
    // Dismissing runs dismissAlerts, which clears errorAlert and so hides this dialog.
    ErrorAlert(state.errorAlert, onDismissAlerts)

    // WarnAlert is given this freshly remembered navigator, not the navController parameter.
    val navigator = rememberAppNavigator()

    // Opened by resetDefaultLocation from the list's reset button. Confirming sends the reset
    // request through confirmResetDefaultLocation.
    WarnAlert(
        navController = navigator,
        showAlert = state.showWarnAlert,
        onDismiss = onDismissAlerts,
        onConfirm = confirmResetDefaultLocation,
        title = stringResource(Res.string.confirmation),
        message = stringResource(Res.string.are_you_sure_you_want_to_reset_wait_location)
    )

    // Visible while a delete or wait-location reset request is in progress.
    LoadingAlert(
        title = stringResource(Res.string.loading),
        showAlert = state.showLoadingAlert,
        onDismiss = onDismissAlerts
    )

    // Example: a robot named "R2" gives "R2 " plus the tasks string. While no robot is loaded, the
    // generic robot string takes the name's place.
    BaseView(
        navController = navController,
        title = (state.robot?.name ?: stringResource(Res.string.robot)) + " " + stringResource(Res.string.tasks),
        snackbarHostState = snackbarErrorState,
    ) {
        // Tracks only the pull gesture. state.refreshingData also rises during background polls
        // and drives the fading icon below instead.
        val refreshing = remember { mutableStateOf(false) }
        // Turns the indicator on, then hands onRefresh a callback that turns it off. The view
        // model's onRefresh calls that callback on the main context after getRobot returns.
        // getRobot catches its own errors and returns at once when disconnected, so the indicator
        // also clears on failure.
        AppPullToRefreshBox(
            refreshing.value, onRefresh = {
                refreshing.value = true
                onRefresh {
                    refreshing.value = false
                }
            }) {
            Column(
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                SSConnectionStateBadge()
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = containerPaddingNormal),
                        verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A delete tap only opens the confirmation dialog through showDeleteAlert;
                        // the server request waits for confirmDeleteAlert.
                        RobotTasksReorderableList(
                            numTasks = state.numTasks,
                            items = state.robotTasks,
                            onListUpdated = {},
                            onSelectedTaskDelete = showDeleteAlert,
                            startNextTask = startNextTask,
                            loadingStartNextTask = state.loadingStartNextTask,
                            showStartNextTaskButton = state.showStartNextTaskButton,
                            infoTxt = state.infoTxt,
                            showResetDefaultLocationBtn = state.showResetDefaultLocationBtn,
                            resetDefaultLocation = resetDefaultLocation
                        )
                    }
                    // The Column receiver is named explicitly so the ColumnScope overload of
                    // AnimatedVisibility is used inside the Box. The icon then fades in over the
                    // list's top-left corner whenever state.refreshingData is true.
                    this@Column.AnimatedVisibility(
                        visible = state.refreshingData,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Calls the stored lambda with this AnimatedVisibilityScope as its
                        // receiver.
                        ComposableSingletonsRobotTasksViewKt.refreshingIconContent(this)
                    }
                }
            }
        }
    }
}

/**
 * Landscape preview with fake tasks, no robot and callbacks that do nothing.
 */
@Preview(device = "spec:parent=pixel_5,orientation=landscape")
@Composable
fun RobotTasksViewContentPreview() {
    // fakeRobotTasks is a getter, so this builds a new list of 51 tasks.
    val robotTasks = fakeRobotTasks
    val navController = rememberAppNavigator()
    val state = RobotTasksState(
        numTasks = robotTasks.size,
        robotTasks = robotTasks
    )
    // Nothing ever emits on this flow, so the preview shows no toast.
    val snackbarError = MutableSharedFlow<String>()
    RobotTasksViewContent(
        navController = navController,
        state = state,
        snackbarError = snackbarError,
        onDismissAlerts = {},
        showDeleteAlert = {},
        confirmDeleteAlert = {},
        onRefresh = {},
        startNextTask = {},
        resetDefaultLocation = {},
        confirmResetDefaultLocation = {}
    )
}
