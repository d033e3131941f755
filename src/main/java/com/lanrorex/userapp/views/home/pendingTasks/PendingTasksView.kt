/*
 * Draws the pending-tasks screen: a navigation key, a stateful entry that wires a
 * PendingTasksViewModel into a stateless content composable, one card per task, and two previews.
 * PendingTasksView collects the view model's state flow and passes its shared flows and methods
 * down as callbacks, so PendingTasksViewContent only reads a PendingTasksState and reports user
 * actions. The content sets up the toast, notification permission prompt and alerts first, then a
 * pull-to-refresh list inside BaseView. Tapping a card navigates to a PendingTaskView key carrying
 * the task id, while its trash icon only asks the caller to show the delete confirmation.
 */
package com.lanrorex.userapp.views.home.pendingTasks

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.gray
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.compose.views.permissions.NotificationPermission
import com.lanrorex.userapp.shared.compose.views.reusableComponents.AppPullToRefreshBox
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.HomeMenu
import com.lanrorex.userapp.shared.compose.views.reusableComponents.SSConnectionStateBadge
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.DeleteConfirmationAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ErrorAlert
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.shared.utility.extensions.humanReadable
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.acknowledged
import belbevex.shared.generated.resources.no_pending_tasks_to_do
import belbevex.shared.generated.resources.title_pending_tasks_view
import belbevex.shared.generated.resources.total_pending_tasks_to_do

/**
 * Navigation key for this screen; it takes no arguments, so one serializable data object stands
 * for every visit.
 */
@Serializable
data object PendingTasksView : NavKey


/**
 * Binds the view model to the stateless content; each new state emission recomposes with the
 * latest snapshot, and method references let the content call back without seeing the view model.
 */
@Composable
fun PendingTasksView(viewModel: PendingTasksViewModel, navController: AppNavigator) {
    OnLifecycleEvent(viewModel)
    // asSharedFlow gives the content read-only views of the view model's flows, so only the view
    // model can emit errors and permission requests.
    PendingTasksViewContent(
        navController = navController,
        state = viewModel.state.collectAsState().value,
        snackbarError = viewModel.snackbarError.asSharedFlow(),
        requestedNotificationPermission = viewModel.requestedNotificationPermission.asSharedFlow(),
        onDismissAlerts = viewModel::dismissAlerts,
        showDeleteAlert = viewModel::showDeleteAlert,
        confirmDeleteAlert = viewModel::confirmDeleteAlert,
        onRefresh = viewModel::onRefresh
    )
}

/**
 * Stateless body of the screen, also called by the previews with fixed state and no-op callbacks.
 * onRefresh receives a completion callback that the caller must invoke when the reload ends, or
 * the pull indicator stays visible.
 */
@Composable
fun PendingTasksViewContent(
    navController: AppNavigator,
    state: PendingTasksState,
    snackbarError: SharedFlow<String>,
    requestedNotificationPermission: SharedFlow<Boolean>,
    onDismissAlerts: () -> Unit,
    showDeleteAlert: (PendingTask) -> Unit,
    confirmDeleteAlert: () -> Unit,
    onRefresh: (() -> Unit) -> Unit
) {
    // Remembered so the same snackbar host survives recompositions; it goes to BaseView, while
    // error messages themselves go through BetterToast.
    val snackbarHostState = remember { SnackbarHostState() }

    //region Snackbar
    BetterToast(snackbarError)
    //endregion

    //region Permissions
    NotificationPermission(
        requestedNotificationPermission,
        onDismissed = {},
        onPermissionGranted = {},
        onCancelled = {},
    )
    //endregion


    //region Alerts
    val taskToDelete = state.taskToDelete
    // The confirmation is composed whenever a task is chosen for deletion; whether it shows
    // follows showDeleteAlert, which dismissAlerts clears while leaving taskToDelete set.
    if (taskToDelete != null) {
        // The title is the staff text, followed by the English text in parentheses only when the
        // two differ, e.g. staff "A" and English "B" give "A (B)", while equal texts give just
        // "A". PendingTaskComposable builds card titles the same way.
        val alertTitle = buildString {
            append(taskToDelete.customerRequest.summary.translateForStaff)
            if (taskToDelete.customerRequest.summary.translateToEnglish != taskToDelete.customerRequest.summary.translateForStaff) {
                append(
                    " (${taskToDelete.customerRequest.summary.translateToEnglish})"
                )
            }
        }
        // Confirm starts the delete in the view model; dismiss clears every alert flag.
        DeleteConfirmationAlert(
            showAlert = state.showDeleteAlert,
            onConfirm = confirmDeleteAlert,
            onDismiss = onDismissAlerts,
            itemName = alertTitle
        )
    }
    // errorAlert is set by the view model after a failed delete; dismissing clears it together
    // with the delete flags.
    ErrorAlert(errorMsg = state.errorAlert, onDismiss = onDismissAlerts)
    //endregion

    BaseView(
        navController = navController,
        title = stringResource(Res.string.title_pending_tasks_view),
        snackbarHostState = snackbarHostState,
        actions = { HomeMenu(navController) },
    ) {
        // Pull-to-refresh flag owned by the UI, separate from state.refreshingData, which the poll
        // service drives.
        var isRefreshing by remember { mutableStateOf(false) }

        // Sets the flag before calling onRefresh and passes a callback that clears it, so the
        // indicator lasts until the caller reports completion; the view model invokes it on the
        // main context after fetching.
        AppPullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                isRefreshing = true
                onRefresh { isRefreshing = false }
            },
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
                SSConnectionStateBadge()
                // Box stacks its children, so the progress indicator below is drawn over the list
                // at the top-start corner instead of pushing the list down.
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = containerPaddingNormal, vertical = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The header and every task are items of one lazy list, so the header
                        // scrolls with the tasks and the spacing applies between all of them.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)
                        ) {
                            item {
                                // numTasks, not pendingTasks.size, picks the text: 0 gives the
                                // empty message, and any other count is formatted into the total
                                // string, e.g. 3 fills that string with 3.
                                Text(
                                    if (state.numTasks == 0) stringResource(Res.string.no_pending_tasks_to_do)
                                    else stringResource(
                                        Res.string.total_pending_tasks_to_do,
                                        state.numTasks
                                    ),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            top = itemTopBottomSpacing
                                        ),
                                    textAlign = TextAlign.Center
                                )
                            }

                            // Indexed items so the first card gets extra top padding and the last
                            // gets bottom padding; with a single task both apply to the same card,
                            // and with no tasks only the header remains.
                            items(state.pendingTasks.size) { index ->
                                val task = state.pendingTasks[index]
                                PendingTaskComposable(
                                    navController = navController,
                                    modifier = Modifier
                                        .padding(
                                            top = if (index == 0) itemTopBottomSpacing else 0.dp,
                                            bottom = if (index == state.pendingTasks.size - 1) containerPaddingNormal else 0.dp,
                                        ),
                                    pendingTask = task,
                                    showDeleteAlert = showDeleteAlert
                                )
                            }
                        }
                    }

                    // The explicit receiver picks the outer Column's scope for AnimatedVisibility;
                    // enter and exit are plain fades, so only opacity changes while refreshingData
                    // toggles.
                    this@Column.AnimatedVisibility(
                        visible = state.refreshingData,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

/**
 * One card for a task: the whole card is a button that opens the task's detail key, while the
 * trash icon inside it only forwards the task to showDeleteAlert.
 */
@Composable
fun PendingTaskComposable(
    navController: AppNavigator,
    modifier: Modifier = Modifier,
    pendingTask: PendingTask,
    showDeleteAlert: (PendingTask) -> Unit,
) {
    // Used as the button's content color and as the explicit tint or color of the main icon and
    // texts; the trash icon uses Color.Unspecified so its painter keeps its own colors.
    val contentColor = Color.Black
    val taskDateFormatted = pendingTask.createdAt.humanReadable()
    // Zero content padding lets the inner Row's 16 dp padding set the spacing, and defaultMinSize
    // keeps each card at least 100 dp tall even with short text.
    Button(
        onClick = {
            navController.navigate(
                PendingTaskView(
                    pendingTaskId = pendingTask.id,
                )
            )
        },
        colors = ButtonDefaults.buttonColors(containerColor = gray,
            contentColor = contentColor),
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = 100.dp),
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(0.dp),
    ) {
        // SpaceBetween with a weight-1 left group pushes the delete button to the far right; the
        // weight lets long titles wrap instead of squeezing the button out.
        Row(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left side with icon and task details
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(MaterialSymbols.pendingActionsFilled),
                    contentDescription = null,
                    modifier = Modifier.size(35.dp),
                    tint = contentColor
                )

                Spacer(Modifier.width(16.dp))

                Column(verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)) {

                    Text(
                        text = buildString {
                            append(pendingTask.customerRequest.summary.translateForStaff)
                            if (pendingTask.customerRequest.summary.translateToEnglish != pendingTask.customerRequest.summary.translateForStaff) {
                                append(
                                    " (${pendingTask.customerRequest.summary.translateToEnglish})"
                                )
                            }
                        },
                        color = contentColor,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                    )

                    Text(
                        text = taskDateFormatted,
                        color = contentColor,
                        style = MaterialTheme.typography.bodySmall
                    )

                    // Only acknowledged tasks get the check-and-label row; the others end with the
                    // date.
                    if (pendingTask.acknowledged) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(5.dp)
                        ) {
                            Icon(
                                painter = painterResource(MaterialSymbols.checkFilled),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp)
                            )

                            Text(
                                text = stringResource(Res.string.acknowledged),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }

            // Right side with delete button
                IconButton(
                    onClick = { showDeleteAlert(pendingTask) },
                    modifier = Modifier.size(40.dp),
                    content = {
                        Icon(
                            painter = painterResource(MaterialSymbols.trashFilled),
                            contentDescription = null,
                            tint = Color.Unspecified,
                        )
                    }
                )
        }
    }
}

/**
 * Renders the content with the eight tasks from fakePendingTasks; every other state field keeps
 * its default, so numTasks stays 0 and no alert is shown, and all callbacks do nothing.
 */
@Composable
fun PendingTasksViewContentPreview() {
    PendingTasksViewContent(
        navController = rememberAppNavigator(),
        state = PendingTasksState(
            pendingTasks = fakePendingTasks,
        ),
        snackbarError = MutableSharedFlow<String>(),
        requestedNotificationPermission = MutableSharedFlow<Boolean>(),
        onDismissAlerts = {},
        showDeleteAlert = {},
        confirmDeleteAlert = {},
        onRefresh = {},
    )
}

/**
 * Same as the first preview but with an empty list, so only the header is drawn.
 */
@Composable
fun PendingTasksViewContentPreview2() {
    PendingTasksViewContent(
        navController = rememberAppNavigator(),
        state = PendingTasksState(
            pendingTasks = emptyList(),
        ),
        snackbarError = MutableSharedFlow<String>(),
        requestedNotificationPermission = MutableSharedFlow<Boolean>(),
        onDismissAlerts = {},
        showDeleteAlert = {},
        confirmDeleteAlert = {},
        onRefresh = {},
    )
}
