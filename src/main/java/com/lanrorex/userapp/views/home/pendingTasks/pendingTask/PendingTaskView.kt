/*
 * Shows the detail screen for one pending task and the actions that can be taken on it. The
 * stateful PendingTaskView composable collects the view model's state and passes it, with method
 * references to the view model, into PendingTaskViewContent. PendingTaskViewContent draws alerts
 * driven by state flags, the task's details, a translation-mode selector with the matching request
 * text, and a column of action buttons. Suspend actions are launched with the IO context, and the
 * delete, repeat and acknowledge flows pop the back stack once their suspend call returns.
 * ActionButton is the shared full-width button, greyed out with a spinner while loading.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.lanrorex.uesrapp.shared.compose.views.alerts.LocationAlert
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.darkGray
import com.lanrorex.userapp.shared.compose.ui.theme.darkGreen
import com.lanrorex.userapp.shared.compose.ui.theme.gray
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.lightGray
import com.lanrorex.userapp.shared.compose.ui.theme.red
import com.lanrorex.userapp.shared.compose.ui.theme.swampBlue
import com.lanrorex.userapp.shared.compose.ui.theme.IconSize
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ButtonWithIcon
import com.lanrorex.userapp.shared.compose.views.reusableComponents.LoadingIcon
import com.lanrorex.userapp.shared.compose.views.reusableComponents.SSConnectionStateBadge
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ScrollView
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ConfirmItemAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.DeleteConfirmationAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ErrorAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.LoadingAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.SuccessAlert
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.PendingTaskType
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.humanReadable
import com.lanrorex.userapp.shared.utility.extensions.valueOrNull
import com.lanrorex.userapp.views.home.quickActions.QuickActionsView
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.acknowledge
import belbevex.shared.generated.resources.acknowledge_and_delete
import belbevex.shared.generated.resources.acknowledged
import belbevex.shared.generated.resources.action_intent
import belbevex.shared.generated.resources.bill_split
import belbevex.shared.generated.resources.copy_name
import belbevex.shared.generated.resources.customer_info
import belbevex.shared.generated.resources.last_known_location
import belbevex.shared.generated.resources.loading
import belbevex.shared.generated.resources.location_and_location_name
import belbevex.shared.generated.resources.non_orderable_items
import belbevex.shared.generated.resources.orderable_items
import belbevex.shared.generated.resources.repeat_action
import belbevex.shared.generated.resources.request
import belbevex.shared.generated.resources.reservation_time
import belbevex.shared.generated.resources.robot_was_heading_to_location
import belbevex.shared.generated.resources.route_and_route_name
import belbevex.shared.generated.resources.summary
import belbevex.shared.generated.resources.take_action
import belbevex.shared.generated.resources.take_other_action
import belbevex.shared.generated.resources.this_pending_task
import belbevex.shared.generated.resources.title_pending_task_view
import belbevex.shared.generated.resources.type
import belbevex.shared.generated.resources.unknown

/**
 * Navigation key for this screen, serializable so it can be stored in the back stack; it carries
 * only the task id.
 */
@Serializable
data class PendingTaskView(val pendingTaskId: String): NavKey


/**
 * Binds a PendingTaskViewModel to the content; everything visible comes from the collected state.
 */
@Composable
fun PendingTaskView(
    viewModel: PendingTaskViewModel,
    navController: AppNavigator
) {
    // Hands the view model to OnLifecycleEvent on every composition, before the state is read.
    OnLifecycleEvent(viewModel)
    // collectAsState turns the view model's state flow into Compose state, so each new value
    // recomposes the content below.
    val state by viewModel.state.collectAsState()

    // Only plain values and function references cross this call, so the content never sees the
    // view model type and the preview can pass no-op lambdas. asSharedFlow gives the content a
    // read-only view, so it can collect errors but not emit them.
    PendingTaskViewContent(
        viewModelScope = viewModel.viewModelScope,
        navController = navController,
        state = state,
        snackbarError = viewModel.snackbarError.asSharedFlow(),
        onDismissAlerts = viewModel::dismissAlerts,
        showDeleteAlert = viewModel::showDeleteAlert,
        confirmDeleteAlert = viewModel::confirmDeleteAlert,
        onRepeatAction = viewModel::onRepeatAction,
        acknowledgePendingTask = viewModel::acknowledgePendingTask,
        onTranslationMode = viewModel::onTranslationMode,
        onSpecialAction = viewModel::onSpecialAction,
        onLocationSelected = viewModel::onLocationSelected,
        onConfirmSendRequest = viewModel::onConfirmSpecialAction
    )
}

/**
 * Draws the pending task screen from a single PendingTaskState and reports user actions through
 * the callbacks. Suspend callbacks are launched here rather than awaited, and for delete, repeat
 * and acknowledge the back stack is popped only after the callback finishes without throwing,
 * because an exception ends the coroutine before the pop.
 */
@Composable
fun PendingTaskViewContent(
    viewModelScope: CoroutineScope,
    navController: AppNavigator,
    state: PendingTaskState,
    snackbarError: SharedFlow<String>,
    onDismissAlerts: () -> Unit,
    showDeleteAlert: () -> Unit,
    confirmDeleteAlert: suspend () -> Unit,
    onRepeatAction: suspend () -> Unit,
    acknowledgePendingTask: suspend () -> Unit,
    onTranslationMode: (TranslationMode) -> Unit,
    onSpecialAction: () -> Unit,
    onLocationSelected: (Location) -> Unit,
    onConfirmSendRequest: suspend () -> Unit
) {
    // Coroutines started from this scope are cancelled when this content leaves composition,
    // unlike those started on viewModelScope, which is used only for delete.
    val scope = rememberCoroutineScope()
    // Remembered so the same host state survives recompositions; BaseView receives it.
    val snackbarHostState = remember { SnackbarHostState() }

    BetterToast(snackbarError)

    // Keyed on shouldGoBack, so the effect restarts only when the flag changes; a change from
    // false to true pops once, and later recompositions with the flag still true do not pop again.
    LaunchedEffect(state.shouldGoBack) {
        if (state.shouldGoBack) {
            navController.tryPopBackStack(false)
        }
    }

    // Remembered with its three inputs as keys, so the lambda keeps one identity across
    // recompositions and is rebuilt only when one of them changes. Delete work runs on
    // viewModelScope with the IO context, and the pop waits for confirmDeleteAlert to return.
    val onConfirmDelete = remember(viewModelScope, confirmDeleteAlert, navController) {
        {
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                confirmDeleteAlert()
                navController.tryPopBackStack()
            }
            // Without this, the lambda's last expression would be the Job from launch; ending with
            // Unit gives it the () -> Unit type that the alert expects.
            Unit
        }
    }

    // Shown while state.showDeleteAlert is true; cancelling uses the same onDismissAlerts as every
    // other alert here.
    DeleteConfirmationAlert(
        state.showDeleteAlert,
        onConfirmDelete,
        onDismissAlerts,
        itemName = stringResource(Res.string.this_pending_task)
    )

    // Driven only by state.errorAlert.
    ErrorAlert(state.errorAlert, onDismissAlerts)

    // The dismiss button keeps its default text. Dismissing it clears every alert, as the other
    // alerts do.
    LoadingAlert(stringResource(Res.string.loading), showAlert = state.showLoadingAlert, onDismiss = onDismissAlerts)

    // Receives the location list from state, and onLocationSelected for the Location the user
    // picks.
    LocationAlert(
        state.showLocationAlert,
        onDismissAlerts,
        onLocationSelected,
        state.locations
    )

    // Confirming the send request launches on the composition scope and does not pop the back
    // stack, so the screen stays open afterwards; leaving the screen first cancels an unfinished
    // send.
    ConfirmItemAlert(
        state.showConfirmSendRequestAlert,
        remember(scope, onConfirmSendRequest) {
            {
                scope.launch(Utility.CoroutineContextProvider.io) {
                    onConfirmSendRequest()
                }
                // Same Unit ending as in the delete lambda, so the launched Job is not returned.
                Unit
            }
        },
        onDismissAlerts,
        itemName = state.specialActionTitle.valueOrNull
    )

    // Visible whenever successAlertMsg is non-null. Touching outside cannot dismiss it, so the
    // only way out is onDismiss, which clears the alerts and then leaves the screen.
    SuccessAlert(
        message = state.successAlertMsg.valueOrNull,
        showAlert = state.successAlertMsg != null,
        onDismiss = remember(onDismissAlerts, navController) {
            {
                onDismissAlerts()
                navController.tryPopBackStack()
            }
        },
        canDismissOnTouchOutside = false
    )

    // BaseView supplies the screen frame with its title and snackbar host. The actions slot holds
    // a transparent button with red text that opens the same delete confirmation as the bottom
    // delete button.
    BaseView(
        navController,
        stringResource(Res.string.title_pending_task_view),
        snackbarHostState,
        actions = {
            Button(
                onClick = showDeleteAlert,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = red,
                ),
            ) {
                // Holds only the bold label, centered vertically inside the button.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(Res.string.acknowledge_and_delete),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    ) {
        // Nothing to show until the task is found; a missing task makes the screen leave.
        val pendingTask = state.pendingTask ?: return@BaseView

        // Zero spacing places the connection badge directly above the scrolling content.
        Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {

            // Sits outside ScrollView, so it is not part of the scrolled content.
            SSConnectionStateBadge()
            ScrollView {
                // Sections and buttons below are separated by itemTopBottomSpacing.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)
                ) {

                    // Header block: robot name, creation time, type, location lines, then route
                    // and action intent when a current task exists.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(pendingTask.robot.name)
                        Text(pendingTask.createdAt.humanReadable())
                        // getLabel is called inside LaunchedEffect, so the first frame shows the
                        // type line with an empty label, and the line recomposes when the label
                        // arrives. The effect runs again only when pendingTask.type changes.
                        val typeLabel = remember { mutableStateOf("") }
                        LaunchedEffect(pendingTask.type) {
                            typeLabel.value = pendingTask.type.getLabel()
                        }
                        Text(
                            stringResource(Res.string.type, typeLabel.value)
                        )
                        // Falls back to the localized unknown text when no destination location is
                        // set.
                        Text(
                            stringResource(
                                Res.string.location_and_location_name,
                                pendingTask.customerRequest.locationRequestShouldBeSentTo?.name
                                    ?: stringResource(Res.string.unknown)
                            )
                        )
                        // Shown only when the line above fell back to unknown; it adds the last
                        // known location, which has its own unknown fallback.
                        if (pendingTask.customerRequest.locationRequestShouldBeSentTo == null) {
                            Text(
                                stringResource(
                                    Res.string.last_known_location,
                                    pendingTask.customerRequest.lastLocation?.name
                                        ?: stringResource(Res.string.unknown)
                                )
                            )
                        }
                        // After this null check Kotlin smart-casts targetLocation, so .name below
                        // needs no safe call.
                        if (pendingTask.customerRequest.targetLocation
                            != null
                        ) {
                            Text(
                                stringResource(
                                    Res.string.robot_was_heading_to_location,
                                    pendingTask.customerRequest.targetLocation.name
                                )
                            )
                        }
                        // Inside the route let, it refers to the route; the action intent line is
                        // outside that block, so its it is the current task again.
                        pendingTask.currentTask?.let {
                            it.route?.let {
                                Text(
                                    stringResource(Res.string.route_and_route_name, it.routeName)
                                )
                            }
                            Text(
                                stringResource(
                                    Res.string.action_intent,
                                    it.actionIntent.name
                                )
                            )
                        }
                    }

                    // Request section: warning box, customer info, reservation time, the
                    // translation selector and the text for the chosen mode.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            stringResource(Res.string.request),
                            style = MaterialTheme.typography.titleLarge
                        )

                        PlatformSpecificWarnBox()

                        // The whole customer info block, heading included, is skipped when
                        // customerInfo is null.
                        pendingTask.customerRequest.customerInfo?.let { customerInfo ->
                            Text(
                                stringResource(Res.string.customer_info),
                                style = MaterialTheme.typography.titleMedium
                            )
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(largeItemStartEndSpacing),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Same pattern as the type label: the text is empty until
                                // loadCustomerInfoDescription returns, and it is recomputed when
                                // customerInfo changes.
                                val customerName = remember { mutableStateOf("") }
                                LaunchedEffect(customerInfo) {
                                    loadCustomerInfoDescription(customerInfo, customerName)
                                }
                                Text(customerName.value)
                                // The copy button appears only when the customer has a name; the
                                // clipboard is read from the composition local at that point.
                                customerInfo.name?.let { name ->
                                    val clipboardManager = LocalClipboardManager.current
                                    ButtonWithIcon(
                                        onClick = remember(clipboardManager, name) {
                                            {
                                                // Wraps the plain name in an AnnotatedString because
                                                // setText takes that type.
                                                clipboardManager.setText(AnnotatedString(name))
                                            }
                                        },
                                        icon = MaterialSymbols.contentCopyFilled,
                                        text = stringResource(Res.string.copy_name),
                                        backgroundColor = lightGray
                                    )
                                }
                            }
                        }

                        // Shown only when both the appointment and its meeting time are non-null.
                        pendingTask.customerRequest.appointment?.meetingTimeUtc?.let {
                            Text(
                                stringResource(Res.string.reservation_time, it.humanReadable())
                            )
                        }

                        // The order of the enum entries sets the order of the segments and decides
                        // which ones get the end shapes.
                        val options = TranslationMode.entries

                        SingleChoiceSegmentedButtonRow(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // itemShape uses index and count to round only the outer corners, so
                            // the first and last segments get rounded ends and the middle ones
                            // stay square.
                            options.forEachIndexed { index, translationMode ->
                                SegmentedButton(
                                    shape = SegmentedButtonDefaults.itemShape(
                                        index = index,
                                        count = options.size
                                    ),
                                    onClick = remember(onTranslationMode, translationMode) {
                                        {
                                            // The click only reports the mode. The highlighted
                                            // segment comes from state.translationMode, so the
                                            // selection changes only after the view model
                                            // publishes a new state.
                                            onTranslationMode(
                                                translationMode
                                            )
                                        }
                                    },
                                    selected = translationMode == state.translationMode,
                                    icon = {

                                    },
                                    label = {
                                        val modeLabel = remember { mutableStateOf("") }
                                        LaunchedEffect(translationMode) {
                                            // Same deferred label pattern as the type line: the
                                            // text is empty until getLabel returns, and it reloads
                                            // if translationMode changes.
                                            modeLabel.value = translationMode.getLabel()
                                        }
                                        Text(
                                            modeLabel.value,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                )
                            }
                        }
                        // Each mode shows the same sequence of sections: bill split, summary,
                        // non-orderable items, orderable items. Only the text source differs. The
                        // summary is always shown, and the other sections appear only when their
                        // text is non-null.
                        when (state.translationMode) {
                            TranslationMode.STAFF -> {
                                // In staff mode, the bill split text comes straight from the
                                // request items, not from state.
                                pendingTask.customerRequest.requestItems.splitBill?.let {
                                    Text(
                                        stringResource(Res.string.bill_split),
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                    Text(it.translateForStaff)
                                }
                                Text(
                                    stringResource(Res.string.summary),
                                    style = MaterialTheme.typography.titleMedium
                                )
                                Text(state.staffTranslatedSummary)
                                state.staffTranslatedNonOrderableItemsText?.let {
                                    Text(
                                        stringResource(Res.string.non_orderable_items),
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                    Text(it)
                                }
                                state.staffTranslatedOrderableItemsText?.let {
                                    Text(
                                        stringResource(Res.string.orderable_items),
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                    Text(it)
                                }
                            }

                            // Mirrors the staff branch, but reads the English texts.
                            TranslationMode.ENGLISH -> {
                                pendingTask.customerRequest.requestItems.splitBill?.let {
                                    Text(stringResource(Res.string.bill_split), style = MaterialTheme.typography.titleMedium)
                                    Text(it.translateToEnglish)
                                }
                                Text(stringResource(Res.string.summary), style = MaterialTheme.typography.titleMedium)
                                Text(state.englishTranslatedSummary)
                                state.englishTranslatedNonOrderableItemsText?.let {
                                    Text(stringResource(Res.string.non_orderable_items), style = MaterialTheme.typography.titleMedium)
                                    Text(it)
                                }
                                state.englishTranslatedOrderableItemsText?.let {
                                    Text(stringResource(Res.string.orderable_items), style = MaterialTheme.typography.titleMedium)
                                    Text(it)
                                }
                            }

                            TranslationMode.TRANSLATED -> {
                                // While the translation loads, a single centered spinner replaces
                                // every section of this mode.
                                if (state.loadingTranslation) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                top = itemTopBottomSpacing
                                            ),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        LoadingIcon(IconSize.MEDIUM)
                                    }
                                } else {
                                    // Unlike the other two modes, the translated bill split comes
                                    // from state rather than from the request items.
                                    state.localTranslatedSplitBill?.let {
                                        Text(stringResource(Res.string.bill_split), style = MaterialTheme.typography.titleMedium)
                                        Text(it)
                                    }
                                    Text(stringResource(Res.string.summary), style = MaterialTheme.typography.titleMedium)
                                    Text(state.localTranslatedSummary)
                                    state.localTranslatedNonOrderableItemsText?.let {
                                        Text(stringResource(Res.string.non_orderable_items), style = MaterialTheme.typography.titleMedium)
                                        Text(it)
                                    }
                                    state.localTranslatedOrderableItemsText?.let {
                                        Text(stringResource(Res.string.orderable_items), style = MaterialTheme.typography.titleMedium)
                                        Text(it)
                                    }
                                }
                            }
                        }
                    }

                    // spacedBy puts a gap between each pair of children, so this zero-height child
                    // adds a second itemTopBottomSpacing gap before the buttons; the space there
                    // is twice the usual gap.
                    Spacer(modifier = Modifier.height(0.dp))

                    // Repeat takes precedence: when canRepeatAction is true the special action
                    // button is not shown, even if a title exists.
                    if (state.canRepeatAction) {
                        ActionButton(
                            icon = MaterialSymbols.replayFilled,
                            text = stringResource(Res.string.repeat_action),
                            onClick = remember(scope, onRepeatAction, navController) {
                                {
                                    // Runs on the composition scope and pops only after
                                    // onRepeatAction returns.
                                    scope.launch(Utility.CoroutineContextProvider.io) {
                                        onRepeatAction()
                                        navController.tryPopBackStack()
                                    }
                                    Unit
                                }
                            },
                            loading = state.processingRepeatAction,
                            color = darkGreen
                        )
                    } else if (state.specialActionTitle != null) {
                        // onSpecialAction is not a suspend function, so it is called directly with
                        // no launch and no pop.
                        ActionButton(
                            icon = MaterialSymbols.rocketLaunchFilled,
                            text = state.specialActionTitle,
                            onClick = onSpecialAction,
                            loading = state.processingSpecialAction,
                            color = darkGreen
                        )
                    }

                    // The quick-actions button appears only for the task types listed here. Its
                    // label depends on the buttons above: with canRepeatAction false and no
                    // special title, it reads take action; otherwise it reads take other action.
                    if (pendingTask.type in listOf(
                            PendingTaskType.MissedPickup,
                            PendingTaskType.MissedDelivery,
                            PendingTaskType.MissedCustomerCall,
                            PendingTaskType.DineInRequest,
                            PendingTaskType.PickUpRequest,
                            PendingTaskType.OrderTakeoutRequest,
                            PendingTaskType.GenericRequest))
                    {
                        ActionButton(
                            icon = MaterialSymbols.rocketLaunchFilled,
                            text = if (!state.canRepeatAction && state.specialActionTitle == null) {
                                stringResource(Res.string.take_action)
                            } else stringResource(Res.string.take_other_action),
                            onClick = remember(navController, state) {
                                {
                                    // The remember is keyed on the whole state, so the lambda is
                                    // rebuilt whenever a new state arrives and always captures the
                                    // current pendingTask id.
                                    navController.navigate(QuickActionsView(pendingTask.id))
                                }
                            }
                        )
                    }

                    // Once the task is acknowledged, the button shows a check icon and the
                    // acknowledged text and is disabled. Before that it has no icon, but the 8 dp
                    // spacer in ActionButton still sits before the text.
                    ActionButton(
                        icon = if (pendingTask.acknowledged) MaterialSymbols.checkFilled else null,
                        text = if (pendingTask.acknowledged) stringResource(Res.string.acknowledged) else stringResource(Res.string.acknowledge),
                        onClick = remember(scope, acknowledgePendingTask, navController) {
                            {
                                // The pop waits for acknowledgePendingTask, and like repeat, the
                                // work is cancelled if the screen leaves composition first.
                                scope.launch(Utility.CoroutineContextProvider.io) {
                                    acknowledgePendingTask()
                                    navController.tryPopBackStack()
                                }
                                Unit
                            }
                        },
                        loading = state.processingAcknowledge,
                        enabled = !pendingTask.acknowledged,
                        color = swampBlue
                    )
                    // Opens the same confirmation alert as the delete button in the top bar; the
                    // delete itself happens only when the user confirms there.
                    ActionButton(
                        icon = MaterialSymbols.deleteForeverFilled,
                        text = stringResource(Res.string.acknowledge_and_delete),
                        onClick = showDeleteAlert,
                        color = red
                    )
                }
            }
        }
    }
}

// Calls to ActionButton in this file resolve to the explicitly imported shared component.
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    icon: DrawableResource?,
    text: String,
    onClick: () -> Unit,
    loading: Boolean = false,
    enabled: Boolean = true,
    color: Color = darkBlue
) {
    // Full width with a fixed 48 dp height. Clicks are accepted only when loading is false and
    // enabled is true. For example, loading true with enabled true gives a disabled button with a
    // gray container and darkGray content, regardless of color.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = !loading && enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (!loading && enabled) color else gray,
            contentColor = if (!loading && enabled) Color.White else darkGray
        ),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spinner takes the icon's place while loading. With no icon and no loading,
            // nothing is drawn there, and the spacer still shifts the text by 8 dp.
            if (loading) {
                LoadingIcon(IconSize.SMALL, darkGray)
            } else icon?.let {
                // The content description is null because the bold text next to the icon already
                // names the action.
                Icon(
                    painterResource(it),
                    null,
                    modifier = Modifier.size(24.dp)
                )
            }
            Spacer(Modifier.width(8.dp))
            Text(text, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Draws the content with a fake task and fixed state in translated mode. Because canRepeatAction
 * is true, the repeat button is shown and the special action title only changes the quick-actions
 * label to take other action.
 */
@Composable
fun PendingTaskViewContentPreview() {
    val scope = rememberCoroutineScope()
    val navController = rememberAppNavigator()
    val pendingTask = getFakePendingTask()
    val testState = PendingTaskState(
        pendingTask = pendingTask,
        translationMode = TranslationMode.TRANSLATED,
        specialActionTitle = "Special Action",
        localTranslatedSummary = "Summary of the pending task",
        processingSpecialAction = false,
        canRepeatAction = true
    )

    // Nothing emits into this flow, so the preview never shows an error message; every callback
    // below is a no-op.
    val errorsToShow = MutableSharedFlow<String>()
    PendingTaskViewContent(
        viewModelScope = scope,
        navController = navController,
        state = testState,
        snackbarError = errorsToShow,
        onDismissAlerts = {},
        showDeleteAlert = { },
        confirmDeleteAlert = {},
        onRepeatAction = {},
        acknowledgePendingTask = {},
        onTranslationMode = {},
        onSpecialAction = {},
        onLocationSelected = {},
        onConfirmSendRequest = {}
    )
}
