/*
 * Defines the quick-actions screen and its navigation key. QuickActionsView collects the view
 * model's state and hands it to the stateless QuickActionsViewContent, along with view model
 * callbacks and two one-shot event flows. The content turns state flags into alerts and runs
 * navigation as effects keyed on state fields or on flow emissions. It switches between edit and
 * cancel/save buttons on the editing flag and wraps the reorderable action grid in
 * pull-to-refresh. Every alert except the success alert dismisses through the same onDismissAlerts
 * callback. QuickActionsViewContentPreview renders the content with a default state and no-op
 * callbacks.
 */
package com.lanrorex.userapp.views.home.quickActions

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.lanrorex.uesrapp.shared.compose.views.alerts.LocationAlert
import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.compose.views.reusableComponents.AppPullToRefreshBox
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.HomeMenu
import com.lanrorex.userapp.shared.compose.views.reusableComponents.SSConnectionStateBadge
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ConfirmItemAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ErrorAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.LoadingAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ManualInputAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.SuccessAlert
import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.TimeToWait
import com.lanrorex.userapp.shared.models.robot.CustomerInfo
import com.lanrorex.userapp.shared.models.robot.RouteExtras
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.valueOrNull
import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksView
import com.lanrorex.userapp.views.home.quickActions.views.createPickup.CreatePickupView
import com.lanrorex.userapp.views.home.quickActions.components.CustomerInfoAlert
import com.lanrorex.userapp.views.home.quickActions.components.RouteExtrasAlert
import com.lanrorex.userapp.views.home.quickActions.components.SelectRouteAlert
import com.lanrorex.userapp.views.home.quickActions.components.SimpleReorderableLazyVerticalGridScreen
import com.lanrorex.userapp.views.home.quickActions.components.StandbyTimeAlert
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.loading
import belbevex.shared.generated.resources.next
import belbevex.shared.generated.resources.quick_actions

/**
 * Navigation key for this screen; pendingTaskId is serialized with the key and is null unless a
 * caller sets it.
 */
@Serializable
data class QuickActionsView(
    val pendingTaskId: String? = null
) : NavKey


/**
 * Stateful entry point: every new value of viewModel.state triggers recomposition through
 * collectAsState, and each callback passed down is a bound reference to a view model method.
 */
@Composable
fun QuickActionsView(
    viewModel: QuickActionsViewModel,
    navController: AppNavigator,
) {
    OnLifecycleEvent(viewModel)

    val state by viewModel.state.collectAsState()

    // Both event flows go down as read-only SharedFlows, so the content can collect them but
    // cannot emit into them.
    QuickActionsViewContent(
        navController = navController,
        state = state,
        snackbarError = viewModel.snackbarError.asSharedFlow(),
        onDismissAlerts = remember(viewModel) {
            viewModel::dismissAlerts
        },
        onLocationSelected = remember(viewModel) {
            viewModel::onLocationSelected
        },
        onRouteSelected = remember(viewModel) {
            viewModel::onRouteSelected
        },
        goToDefaultLocation = remember(viewModel) {
            viewModel::goToDefaultLocation
        },
        goToEntranceToGreetCustomer = remember(viewModel) {
            viewModel::goToEntranceToGreetCustomer
        },
        goToEntranceToSeatCustomer = remember(viewModel) {
            viewModel::goToEntranceToSeatCustomer
        },
        onCustomerInfoSubmitted = remember(viewModel) {
            viewModel::onCustomerInfoSubmitted
        },
        onRetry = remember(viewModel) {
            viewModel::onRetry
        },
        onTextSubmitted = remember(viewModel) {
            viewModel::onTextSubmitted
        },
        onListUpdated = remember(viewModel) {
            viewModel::onListUpdated
        },
        startEdit = remember(viewModel) {
            viewModel::startEdit
        },
        cancelEdit = remember(viewModel) {
            viewModel::cancelEdit
        },
        saveEdit = remember(viewModel) {
            viewModel::saveEdit
        },
        onRouteExtrasSubmitted = remember(viewModel) {
            viewModel::onRouteExtrasSubmitted
        },
        showHiddenItems = remember(viewModel) {
            viewModel::showHiddenItems
        },
        onStandbyTimeConfirmed = remember(viewModel) {
            viewModel::onStandbyTimeConfirmed
        },
        onConfirmSendRequest = remember(viewModel) {
            viewModel::onConfirmSendRequest
        },
        onRefresh = remember(viewModel) {
            viewModel::onRefresh
        },
        onManualInputTextChanged = remember(viewModel) {
            viewModel::onManualInputTextChanged
        },
        goToCreatePickupView = viewModel.goToCreatePickupView.asSharedFlow(),
        onSelectExistingCustomer = remember(viewModel) {
            viewModel::onSelectExistingCustomer
        },
        onSuccessDismiss = remember(viewModel) {
            viewModel::onSuccessDismiss
        },
    )
}

/**
 * Stateless screen body: it reads everything from state and reports user actions through the
 * callbacks, so it can be driven by the view model or by fixed values as in the preview.
 */
@Composable
fun QuickActionsViewContent(
    navController: AppNavigator,
    state: QuickActionsState,
    snackbarError: SharedFlow<String>,
    onDismissAlerts: () -> Unit,
    onLocationSelected: (Location) -> Unit,
    onRouteSelected: (Route) -> Unit,
    goToDefaultLocation: () -> Unit,
    goToEntranceToGreetCustomer: () -> Unit,
    goToEntranceToSeatCustomer: () -> Unit,
    onCustomerInfoSubmitted: (CustomerInfo) -> Unit,
    onRetry: () -> Unit,
    onTextSubmitted: (String) -> Unit,
    onListUpdated: (List<QuickActionItem>) -> Unit,
    startEdit: () -> Unit,
    cancelEdit: () -> Unit,
    saveEdit: suspend () -> Unit,
    onRouteExtrasSubmitted: (RouteExtras) -> Unit,
    showHiddenItems: () -> Unit,
    onStandbyTimeConfirmed: (TimeToWait) -> Unit,
    onConfirmSendRequest: () -> Unit,
    onRefresh: (() -> Unit) -> Unit,
    onManualInputTextChanged: (String) -> Unit,
    goToCreatePickupView: SharedFlow<Unit>,
    onSelectExistingCustomer: () -> Unit,
    onSuccessDismiss: () -> Unit,
) {
    // Remembered so the same host survives recomposition; it goes to BaseView, while snackbarError
    // messages are routed to BetterToast instead.
    val snackbarHostState = remember { SnackbarHostState() }

    BetterToast(messages = snackbarError)

    // Keyed on the Boolean itself, so the effect reruns only when shouldGoBack changes; a change
    // from false to true pops once, and staying true does not pop again.
    LaunchedEffect(state.shouldGoBack) {
        if (state.shouldGoBack) {
            navController.tryPopBackStack(false)
        }
    }

    // Collection lasts while the key stays the same flow instance; a different instance cancels
    // this collector and starts a new one, and every emitted Unit triggers one navigation.
    LaunchedEffect(goToCreatePickupView) {
        goToCreatePickupView.collect {
            // The pending task's id (null without one) goes to CreatePickupView.
            navController.navigate(CreatePickupView(state.pendingTask?.id))
        }
    }

    // Same pattern as shouldGoBack: navigation happens when goToPendingTasksView turns true, not
    // on every recomposition while it stays true.
    LaunchedEffect(state.goToPendingTasksView) {
        if (state.goToPendingTasksView) {
            navController.navigate(PendingTasksView, true)
        }
    }

    // customerNameOnly is true only for the DELIVER intent; for every other intent, and for a null
    // one, it is false.
    CustomerInfoAlert(
        showAlert = state.showCustomerInfoAlert,
        onDismiss = onDismissAlerts,
        onSubmit = onCustomerInfoSubmitted,
        initialCustomerInfo = state.initialCustomerInfo,
        customerNameOnly = state.taskActionIntent == ActionIntent.DELIVER,
        onSelectExistingCustomer = onSelectExistingCustomer,
        pendingTask = state.pendingTask,
    )

    // Title and highlighted locations come from state; ShowLocationAlertAction fills in the
    // localized fallback title when the given one is blank.
    LocationAlert(
        showAlert = state.showLocationAlert,
        onDismiss = onDismissAlerts,
        onLocationSelected = onLocationSelected,
        locations = state.locations,
        title = state.locationAlertTitle,
        highlightLocations = state.highlightLocations,
    )

    SelectRouteAlert(
        showAlert = state.showSelectRouteAlert,
        onDismiss = onDismissAlerts,
        onItemSelected = onRouteSelected,
        items = state.routes,
    )

    // Shown while showSavingAlert is set, with a localized loading title.
    LoadingAlert(
        title = stringResource(Res.string.loading),
        showAlert = state.showSavingAlert,
        onDismiss = onDismissAlerts,
    )

    // Visibility depends only on successAlertMsg being non-null, and dismissal goes to
    // onSuccessDismiss rather than the shared onDismissAlerts.
    SuccessAlert(
        message = state.successAlertMsg.valueOrNull,
        showAlert = state.successAlertMsg != null,
        onDismiss = onSuccessDismiss,
    )

    // Takes no separate visibility flag; errorAlert is passed as is, and the retry action is wired
    // to onRetry.
    ErrorAlert(
        errorMsg = state.errorAlert,
        onDismiss = onDismissAlerts,
        onRetry = onRetry,
    )

    // Quick insert items come from the global user settings only for the PICKUP_DELIVER and
    // MESSAGE_FROM_STAFF intents; for any other intent null is passed. Every text change is
    // reported through onManualInputTextChanged, and showReturnKey is false.
    ManualInputAlert(
        navController = navController,
        showAlert = state.showKeyboardInputAlert,
        onDismiss = onDismissAlerts,
        onTextSubmitted = onTextSubmitted,
        title = state.manualInputAlertTitle,
        submitBtnText = stringResource(Res.string.next),
        isRequired = state.isManualInputRequired,
        initialText = state.initialManualInputAlertText,
        quickInsertItems = if (
            state.taskActionIntent == ActionIntent.PICKUP_DELIVER
                || state.taskActionIntent == ActionIntent.MESSAGE_FROM_STAFF) AppState.userSettings.pickupDeliverQuickItems else null,
        showReturnKey = false,
        onTextChanged = onManualInputTextChanged,
    )

    RouteExtrasAlert(
        showAlert = state.showRouteExtrasAlert,
        onDismiss = onDismissAlerts,
        onSubmit = onRouteExtrasSubmitted,
    )

    StandbyTimeAlert(
        showAlert = state.showStandbyTimeAlert,
        onDismiss = onDismissAlerts,
        onConfirm = onStandbyTimeConfirmed,
    )

    ConfirmItemAlert(
        showAlert = state.showConfirmSendRequestAlert,
        onConfirm = onConfirmSendRequest,
        onDismiss = onDismissAlerts,
        itemName = state.confirmItemName.valueOrNull,
    )

    // Tied to this composition, so a save still running when the screen leaves composition is
    // cancelled along with the scope.
    val scope = rememberCoroutineScope()

    // Saves the edited list on the IO context, optionally navigating back on the main context afterwards
    fun save(shouldGoBackWhenDone: Boolean) {
        // saveEdit is a suspend call and runs on the IO context from Utility, off the main thread.
        scope.launch(Utility.CoroutineContextProvider.io) {
            try {
                saveEdit()
                if (shouldGoBackWhenDone) {
                    // Navigation switches back to the main context; the only call in this body
                    // passes false, so this branch does not run here.
                    withContext(Utility.CoroutineContextProvider.main) {
                        navController.tryPopBackStack(false)
                    }
                }
            } catch (e: Exception) {
                // A failure in either saveEdit or the pop is logged as a warning and not rethrown.
                Napier.w("saveEdit / popBackStack failed", e)
            }
        }
    }

    BaseView(
        navController = navController,
        title = stringResource(Res.string.quick_actions),
        snackbarHostState = snackbarHostState,
        actions = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Outside edit mode only the edit button shows; in edit mode cancel and save
                // replace it, and HomeMenu stays visible in both.
                if (state.editing.not()) {
                    Button(
                        onClick = startEdit,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = Color.Black,
                        ),
                    ) {
                        QuickActionsViewButtonLabels.editButtonLabel(this)
                    }
                } else {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Button(
                            onClick = cancelEdit,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent,
                                contentColor = Color.Black,
                            ),
                        ) {
                            QuickActionsViewButtonLabels.cancelButtonLabel(this)
                        }

                        // Saves without popping the back stack, so the screen stays open after the
                        // save.
                        Button(
                            onClick = {
                                save(false)
                            },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent,
                                contentColor = Color.Black,
                            ),
                        ) {
                            QuickActionsViewButtonLabels.saveButtonLabel(this)
                        }
                    }
                }

                HomeMenu(
                    navController = navController,
                )
            }
        },
        content = {
            var refreshing by remember { mutableStateOf(false) }

            AppPullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = {
                    refreshing = true
                    onRefresh {
                        // The indicator clears only when the callback handed to onRefresh is
                        // invoked; if the view model never calls it, refreshing stays true.
                        refreshing = false
                    }
                },
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SSConnectionStateBadge()
                    // Arguments are positional: the items, the reorder callback, the editing and
                    // showHidden flags, the callback that reveals hidden items, and the initial
                    // filter.
                    SimpleReorderableLazyVerticalGridScreen(
                        state.quickActionItems,
                        onListUpdated,
                        state.editing,
                        state.showHidden,
                        showHiddenItems,
                        state.initialSelectedFilter,
                    )
                }
            }
        },
    )
}

/**
 * Renders the content with a default QuickActionsState, a remembered navigator and callbacks that
 * do nothing; since nothing emits into the flows, the flow-driven toast and navigation never fire.
 */
@Composable
fun QuickActionsViewContentPreview() {
    val navigator = rememberAppNavigator()
    val state = QuickActionsState()
    val onDismissAlerts = remember { { Unit } }
    val onLocationSelected = remember { { _: Location -> Unit } }
    val onRouteSelected = remember { { _: Route -> Unit } }
    val goToDefaultLocation = remember { { Unit } }
    val goToEntranceToGreetCustomer = remember { { Unit } }
    val goToEntranceToSeatCustomer = remember { { Unit } }
    val onCustomerInfoSubmitted = remember { { _: CustomerInfo -> Unit } }
    val onRetry = remember { { Unit } }
    val onTextSubmitted = remember { { _: String -> Unit } }
    val onListUpdated = remember { { _: List<QuickActionItem> -> Unit } }
    val startEdit = remember { { Unit } }
    val cancelEdit = remember { { Unit } }
    // saveEdit has a suspend function type, hence the suspend lambda.
    val saveEdit = remember { suspend { } }
    val onRouteExtrasSubmitted = remember { { _: RouteExtras -> Unit } }
    val showHiddenItems = remember { { Unit } }
    val onStandbyTimeConfirmed = remember { { _: TimeToWait -> Unit } }
    val onConfirmSendRequest = remember { { Unit } }
    val goToCreatePickupView = MutableSharedFlow<Unit>()
    val onSelectExistingCustomer = remember { { Unit } }
    val onSuccessDismiss = remember { { Unit } }

    // onRefresh calls its completion callback at once, so the pull-to-refresh indicator clears
    // immediately.
    QuickActionsViewContent(
        navController = navigator,
        state = state,
        snackbarError = MutableSharedFlow(),
        onDismissAlerts = onDismissAlerts,
        onLocationSelected = onLocationSelected,
        onRouteSelected = onRouteSelected,
        goToDefaultLocation = goToDefaultLocation,
        goToEntranceToGreetCustomer = goToEntranceToGreetCustomer,
        goToEntranceToSeatCustomer = goToEntranceToSeatCustomer,
        onCustomerInfoSubmitted = onCustomerInfoSubmitted,
        onRetry = onRetry,
        onTextSubmitted = onTextSubmitted,
        onListUpdated = onListUpdated,
        startEdit = startEdit,
        cancelEdit = cancelEdit,
        saveEdit = saveEdit,
        onRouteExtrasSubmitted = onRouteExtrasSubmitted,
        showHiddenItems = showHiddenItems,
        onStandbyTimeConfirmed = onStandbyTimeConfirmed,
        onConfirmSendRequest = onConfirmSendRequest,
        onRefresh = { onComplete -> onComplete() },
        onManualInputTextChanged = { _ -> },
        goToCreatePickupView = goToCreatePickupView,
        onSelectExistingCustomer = onSelectExistingCustomer,
        onSuccessDismiss = onSuccessDismiss,
    )
}
