/*
 * Builds the pickup-and-deliver form screen. It has a navigation key, a stateful entry that binds
 * a view model's state and methods to a stateless content composable, that content, a card for
 * each delivery, and a preview. Data flows one way: collected state is rendered, and every edit
 * goes back out through a callback. A delivery edit sends a fresh copy of the pickup-deliver args
 * whose deliveries list has one entry replaced. Navigation follows boolean flags in state that
 * effects watch, and confirm runs in a coroutine launched on the io context.
 */
package com.lanrorex.userapp.views.home.quickActions.views.createPickup

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrorex.uesrapp.shared.compose.views.alerts.LocationAlert
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.ActionButton
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.SSConnectionStateBadge
import com.lanrorex.userapp.shared.compose.views.reusableComponents.SelectValueButton
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.DeleteConfirmationAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ErrorAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ManualInputContent
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.SuccessAlert
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.robot.Delivery
import com.lanrorex.userapp.shared.models.robot.PickupDeliverArgs
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.getExceptionMessage
import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksView
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.confirm
import belbevex.shared.generated.resources.pickup_and_deliver
import belbevex.shared.generated.resources.tray
import belbevex.shared.generated.resources.tray_prefix

/**
 * Serializable navigation key for this screen; pendingTaskId is optional and defaults to null.
 */
@Serializable
data class CreatePickupView(
    val pendingTaskId: String? = null,
) : NavKey


/**
 * Stateful entry point that collects the view model's state and passes its methods down as
 * callbacks, so CreatePickupViewContent never touches the view model and can be previewed with
 * plain lambdas.
 */
@Composable
fun CreatePickupView(viewModel: CreatePickupViewModel, navController: AppNavigator) {
    OnLifecycleEvent(viewModel)
    // Delegating with by makes this function recompose each time the state flow emits, which in
    // turn recomposes the content with the new state.
    val state by viewModel.state.collectAsState()

    // onConfirm receives sendRequest as a suspend function. isConfirmEnabled is passed as a
    // function, not a Boolean, and the content calls it while composing.
    CreatePickupViewContent(
        navController,
        state,
        showSnackbarError = viewModel.showSnackbarError.asSharedFlow(),
        showLocationAlert = viewModel::showLocationAlert,
        onPickupDeliverItemArgs = viewModel::onPickupDeliverItemArgs,
        onDelete = viewModel::onDelete,
        onConfirmDelete = viewModel::onConfirmDelete,
        onDismissAlerts = viewModel::onDismissAlerts,
        onLocationSelected = viewModel::onLocationSelected,
        onClearPickupLocation = viewModel::onClearPickupLocation,
        onAddDelivery = viewModel::onAddDelivery,
        onConfirm = viewModel::sendRequest,
        isConfirmEnabled = viewModel::isConfirmEnabled,
        onRetry = viewModel::onRetry,
        onSuccessDismiss = viewModel::onSuccessDismiss
    )
}

/**
 * Stateless screen body. All alerts are declared up front and shown or hidden by state fields,
 * followed by the form: a pickup selector, up to three delivery cards with an add button, and a
 * confirm button.
 */
@Composable
fun CreatePickupViewContent(
    navController: AppNavigator,
    state: CreatePickupState,
    showSnackbarError: SharedFlow<String>,
    showLocationAlert: (CreatePickupViewLocationAlertMode, Int?) -> Unit,
    onPickupDeliverItemArgs: (PickupDeliverArgs) -> Unit,
    onDelete: (Int) -> Unit,
    onConfirmDelete: () -> Unit,
    onDismissAlerts: () -> Unit,
    onLocationSelected: (Location) -> Unit,
    onClearPickupLocation: () -> Unit,
    onAddDelivery: () -> Unit,
    onConfirm: suspend () -> Unit,
    isConfirmEnabled: () -> Boolean,
    onRetry: () -> Unit,
    onSuccessDismiss: () -> Unit,
) {
    // Remembered so the same snackbar host survives recompositions; it is handed to BaseView.
    val snackbarHostState = remember { SnackbarHostState() }
    // Shared by the scrolling form column and the add button, which uses it to jump to the bottom
    // after adding a card.
    val scrollState = rememberScrollState()
    // Coroutines launched from clicks belong to this composition and are cancelled when the
    // content leaves it.
    val scope = rememberCoroutineScope()

    // Each effect restarts only when its flag changes, and the if skips runs where the flag is
    // false, including the first composition. A flag that stays true therefore navigates once, not
    // on every recomposition.
    LaunchedEffect(state.shouldGoBack) { if (state.shouldGoBack) navController.tryPopBackStack() }
    LaunchedEffect(state.goToPendingTasksView) { if (state.goToPendingTasksView) navController.navigate(PendingTasksView, true) }

    // BetterToast receives the error flow; it is given no snackbar host from this function.
    BetterToast(showSnackbarError)
    // The alert only reports the chosen location through onLocationSelected. Which field it fills
    // was fixed earlier, through the mode and index passed to showLocationAlert.
    LocationAlert(state.showLocationAlert, onDismissAlerts, onLocationSelected, state.locations)
    // The tray number in the message is the selected list position plus one: index 0 shows "1",
    // and a null index shows "-1".
    DeleteConfirmationAlert(
        state.showDeleteAlert,
        onConfirmDelete,
        onDismissAlerts,
        stringResource(
            Res.string.tray,
            (state.selectedDeliveryIndex?.plus(1)
                ?: -1).toString()
        )
    )
    // Dismissing goes through the same onDismissAlerts used by the other alerts, and retry calls
    // onRetry.
    ErrorAlert(state.errorAlert, onDismissAlerts, onRetry)
    // The alert is visible exactly when successAlertMsg is non-null. The ?: "" only supplies a
    // String while the alert is hidden.
    SuccessAlert(message = state.successAlertMsg ?: "", showAlert = state.successAlertMsg != null, onDismiss = onSuccessDismiss)

    // BaseView supplies the screen title and snackbar host and wraps the form as its content.
    BaseView(
        navController = navController,
        title = stringResource(Res.string.pickup_and_deliver),
        snackbarHostState = snackbarHostState
    ) {
        // Zero spacing keeps the connection badge flush against the form below it.
        Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
            SSConnectionStateBadge()
            // Padding comes before verticalScroll, so the horizontal inset sits outside the
            // scrolling area.
            Column(
                Modifier
                    .padding(horizontal = containerPaddingNormal)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(largeItemTopBottomSpacing)
            ) {
                // With spacedBy, this zero-size spacer and the one at the end each add one
                // largeItemTopBottomSpacing gap at the edges of the column.
                Spacer(modifier = Modifier.size(0.dp))
                // Pickup uses PICKUP_LOCATION mode with a null index because it belongs to no
                // delivery. defaultText shows while pickupLocation is null, and clearing calls
                // onClearPickupLocation.
                SelectValueButton(
                    onClick = {
                        showLocationAlert(
                            CreatePickupViewLocationAlertMode.PICKUP_LOCATION,
                            null
                        )
                    },
                    text = state.pickupLocation?.name,
                    defaultText = "Select pickup location",
                    onClearValue = onClearPickupLocation
                )
                Column(verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)) {
                    Text(
                        text = "Deliveries",
                        style = MaterialTheme.typography.titleLarge
                    )
                    // Cards are addressed by list position. The inner lambda parameters index and
                    // delivery shadow the loop variables, so each callback uses the values the
                    // card hands back.
                    state.pickupDeliverArgs.deliveries.forEachIndexed { index, delivery ->
                        DeliveryComposable(
                            navController = navController,
                            deliveryIndex = index,
                            delivery = delivery,
                            showLocationAlert = { index ->
                                showLocationAlert(
                                    CreatePickupViewLocationAlertMode.DELIVERY_LOCATION,
                                    index
                                )
                            },
                            onDeliveryChanged = { index: Int, delivery: Delivery ->
                                try {
                                    // Copies the list, replaces one entry and sends a new args
                                    // copy. For example, deliveries [A, B] with index 1 edited to
                                    // B2 becomes [A, B2]. An index that no longer exists throws,
                                    // and the catch logs that instead of crashing.
                                    val newDeliveries =
                                        state.pickupDeliverArgs.deliveries.toMutableList()
                                    newDeliveries[index] = delivery
                                    onPickupDeliverItemArgs(
                                        state.pickupDeliverArgs.copy(
                                            deliveries = newDeliveries
                                        )
                                    )
                                } catch (e: Exception) {
                                    Napier.e(e.getExceptionMessage(), e)
                                }
                            },
                            onDelete = onDelete
                        )
                    }
                    // The add button is only offered while fewer than three deliveries exist
                    if (state.pickupDeliverArgs.deliveries.size < 3) {
                        // Centers the add button horizontally under the last card.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Adds a delivery, then scrolls to the scroll state's maxValue so the
                            // end of the form comes into view.
                            IconButton(
                                onClick = {
                                    onAddDelivery()
                                    scope.launch(Utility.CoroutineContextProvider.io) { scrollState.scrollTo(scrollState.maxValue) }
                                },
                                modifier = Modifier.size(50.dp),
                                content = {
                                    Icon(Icons.Default.Add, contentDescription = null)
                                }
                            )
                        }
                    }
                }
                // Confirm runs onConfirm in a coroutine on the io context. loading comes from
                // state.confirmationLoading, and enabled is recomputed from isConfirmEnabled on
                // each composition.
                ActionButton(
                    icon = MaterialSymbols.checkFilled,
                    text = stringResource(Res.string.confirm),
                    onClick = { scope.launch(context = Utility.CoroutineContextProvider.io) { onConfirm() } },
                    loading = state.confirmationLoading,
                    enabled = isConfirmEnabled()
                )
                // Bottom counterpart of the top spacer: it adds one spacing gap below the confirm
                // button.
                Spacer(modifier = Modifier.size(0.dp))
            }
        }
    }
}

/**
 * One bordered card for a single delivery, with a tray badge overlapping its top-left corner.
 * Every edit builds a copy of the delivery and reports it with deliveryIndex through
 * onDeliveryChanged, so the parent decides where it lands.
 */
@Composable
fun DeliveryComposable(
    navController: AppNavigator,
    deliveryIndex: Int, delivery: Delivery,
    showLocationAlert: (Int) -> Unit,
    onDeliveryChanged: (Int, Delivery) -> Unit,
    onDelete: (Int) -> Unit
) {
    Box {
        // The 20dp top padding pushes the border down, so the 45dp badge drawn at the top of the
        // outer Box straddles the border line.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .border(
                    1.dp,
                    Color.DarkGray,
                    RoundedCornerShape(12.dp)
                )
        ) {
            // An extra 20dp of top padding inside the border keeps the fields clear of the
            // overlapping badge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .padding(top = 20.dp),
                verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)
            ) {
                // The location name is read without a null check. Clearing therefore swaps in a
                // Location with an empty name and type OTHER instead of null.
                SelectValueButton(
                    onClick = {
                        showLocationAlert(
                            deliveryIndex
                        )
                    },
                    text = delivery.deliveryLocation.name,
                    defaultText = "Select delivery location",
                    onClearValue = {
                        onDeliveryChanged(
                            deliveryIndex,
                            delivery.copy(deliveryLocation = Location("", LocationType.OTHER))
                        )
                    }
                )
                // Typed text is written into all three Translation arguments, so
                // translateForStaff, used as initialText, matches what was typed. Quick-insert
                // items come from the global AppState user settings.
                ManualInputContent(
                    navController = navController,
                    initialText = delivery.items.translateForStaff,
                    onTextChanged = {
                        onDeliveryChanged(
                            deliveryIndex,
                            delivery.copy(items = Translation(it, it, it))
                        )
                    },
                    quickInsertItems = AppState.userSettings.pickupDeliverQuickItems,
                    showReturnKey = true
                )
                // Customer names are limited to 100 characters
                val customerName = delivery.customerName?.take(100) ?: ""
                // The counter shows the trimmed length, for example "42/100". Pasting 120
                // characters stores only the first 100, and the counter then reads "100/100".
                OutlinedTextField(
                    value = customerName,
                    onValueChange = {
                        onDeliveryChanged(
                            deliveryIndex,
                            delivery.copy(customerName = it.take(100))
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = MaterialTheme.typography.titleLarge,
                    label = { Text("Customer name") },
                    supportingText = { Box(modifier = Modifier.fillMaxWidth()) { Text("${customerName.length}/100", modifier = Modifier.align(Alignment.CenterEnd)) } },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        autoCorrectEnabled = true,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                    singleLine = true
                )
            }
            // The close button at the top end of the border only reports deliveryIndex. The
            // confirmation dialog in the parent opens from state.showDeleteAlert, not from this
            // click.
            IconButton(
                onClick = { onDelete(deliveryIndex) },
                modifier = Modifier.align(alignment = Alignment.TopEnd),
                content = {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            )
        }
        // The negative x offset lets the badge hang 5dp past the card's left edge; the circle
        // shape rounds its 45dp height into a pill.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(x = (-5).dp, y = 0.dp)
                .height(45.dp)
                .background(darkBlue, CircleShape)
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The label uses delivery.trayIndex, while the delete dialog numbers trays by list
            // position plus one.
            Text(
                text = stringResource(Res.string.tray_prefix) + " " + delivery.trayIndex,
                color = Color.White,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Preview with default state and no-op callbacks; isConfirmEnabled returns true, so the confirm
 * button renders enabled.
 */
@Preview
@Composable
fun CreatePickupViewContentPreview() {
    val navigator = rememberAppNavigator()
    val state = CreatePickupState()
    CreatePickupViewContent(
        navController = navigator,
        state = state,
        showSnackbarError = MutableSharedFlow(),
        showLocationAlert = { _, _ -> },
        onPickupDeliverItemArgs = {},
        onDelete = {},
        onConfirmDelete = {},
        onDismissAlerts = {},
        onLocationSelected = {},
        onClearPickupLocation = {},
        onAddDelivery = {},
        onConfirm = {},
        isConfirmEnabled = { true },
        onRetry = {},
        onSuccessDismiss = {}

    )
}
