/*
 * Renders the screen for editing the pickup/deliver quick items and wires it to a view model. The
 * entry composable collects the view model's state and hands it, with bound callbacks, to a
 * stateless content composable that draws the alerts, an add row and a drag-to-reorder list. Each
 * edit, add or reorder builds a new list and passes it whole to onListChanged, so the state list
 * is never changed in place. Saving runs onSave off the main thread and pops the back stack only
 * if it succeeds. Pressing back asks shouldShowLeaveConfirmation whether to show the
 * exit-without-saving alert or to leave at once.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ReorderHapticFeedbackType
import com.lanrorex.userapp.shared.compose.views.reusableComponents.SSConnectionStateBadge
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.DeleteConfirmationAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ErrorAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ExitWithoutSavingAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.LoadingAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.rememberReorderHapticFeedback
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.getValueOrNull
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.add
import belbevex.shared.generated.resources.characters_limit_100
import belbevex.shared.generated.resources.edit_quick_items
import belbevex.shared.generated.resources.items
import belbevex.shared.generated.resources.enter_new_item
import belbevex.shared.generated.resources.save
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Serializable navigation key for this screen; as a data object it is a single instance and
 * carries no arguments.
 */
@Serializable
data object EditPickupDeliverQuickItemsView: NavKey


@Composable
fun EditPickupDeliverQuickItemsView(
    viewModel: EditPickupDeliverQuickItemsViewModel,
    navController: AppNavigator,
) {
    OnLifecycleEvent(viewModel)

    // collectAsState recomposes the screen on every emission of the view model's state flow.
    val state by viewModel.state.collectAsState()
    // Exposes the error flow read-only, so the content can collect messages but cannot emit them.
    val showToastError = viewModel.snackbarError.asSharedFlow()

    // Method references bind the view model's functions here, which keeps the content composable
    // free of the view model and lets the preview pass stubs.
    EditPickupDeliverQuickItemsContent(
        navController = navController,
        state = state,
        showToastError = showToastError,
        onSave = viewModel::onSave,
        shouldShowLeaveConfirmation = viewModel::shouldShowLeaveConfirmation,
        onDismissAlerts = viewModel::onDismissAlerts,
        onListChanged = viewModel::onListChanged,
        delete = viewModel::delete,
        confirmDeleteAlert = viewModel::confirmDeleteAlert,
    )
}

/**
 * Stateless apart from UI-only state: the new-item text and its error, and the leave-confirmation
 * flag. Everything about the list itself arrives in state and leaves through the callbacks.
 */
@Composable
fun EditPickupDeliverQuickItemsContent(
    navController: AppNavigator,
    state: EditPickupDeliverQuickItemsState,
    showToastError: SharedFlow<String>,
    onSave: suspend () -> Unit,
    shouldShowLeaveConfirmation: () -> Boolean,
    onDismissAlerts: () -> Unit,
    onListChanged: (List<QuickItemField>) -> Unit,
    delete: (Int) -> Unit,
    confirmDeleteAlert: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Scope tied to this composition; a save still in flight is cancelled if the screen leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    val pickupDeliverQuickItems = state.pickupDeliverQuickItems

    BetterToast(messages = showToastError)

    LoadingAlert(
        showAlert = state.showSavingAlert,
        onDismiss = onDismissAlerts
    )

    ErrorAlert(
        errorMsg = state.errorAlert,
        onDismiss = onDismissAlerts
    )

    // getOrNull yields null when itemToDelete is -1 or past the end of the list, so a stale
    // position cannot throw while the alert reads the name.
    DeleteConfirmationAlert(
        showAlert = state.showDeleteAlert,
        onConfirm = confirmDeleteAlert,
        onDismiss = onDismissAlerts,
        itemName = (pickupDeliverQuickItems
            .getOrNull(state.itemToDelete)
            ?.value)
            .getValueOrNull()
    )

    // Plain remember, not rememberSaveable, so this flag resets if the composition is recreated;
    // only the back handler sets it to true.
    val showLeaveConfirmationAlert = remember { mutableStateOf(false) }

    // Saves on the IO context, then leaves the screen on the main context
    fun save() {
        // Resolves to the top-level three-argument save, not to this local zero-argument function,
        // because the argument counts differ.
        save(coroutineScope, onSave, navController)
    }

    // Saving from this alert goes through the same path as the toolbar button, so the screen
    // closes only if onSave completes without throwing.
    ExitWithoutSavingAlert(
        navigator = navController,
        showAlert = showLeaveConfirmationAlert.value,
        onDismiss = { showLeaveConfirmationAlert.value = false },
        onSave = ::save
    )

    // Checks shouldShowLeaveConfirmation on each back press; true shows the alert and keeps the
    // screen open, false pops the back stack directly.
    val onBackPressed: () -> Unit = {
        if (shouldShowLeaveConfirmation()) {
            showLeaveConfirmationAlert.value = true
        } else {
            navController.tryPopBackStack()
        }
    }

    BaseView(
        navController = navController,
        title = stringResource(Res.string.edit_quick_items),
        snackbarHostState = snackbarHostState,
        onBackPressed = onBackPressed,
        actions = {
            Button(
                onClick = ::save,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.Black
                )
            ) {
                Text(text = stringResource(Res.string.save))
            }
        },
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            SSConnectionStateBadge()
            Column(
                modifier = Modifier.background(Color.White)
            ) {
                // Shadows the outer value with the same list; the reorder callback, the add button
                // and the item closures below all capture this one.
                val pickupDeliverQuickItems = state.pickupDeliverQuickItems

                // Cleared after a successful add; the error below is cleared by typing or by that
                // add.
                var newPickupText by remember { mutableStateOf("") }
                var newPickupError by remember { mutableStateOf<String?>(null) }
                // A MutableState, so the one-time effect below can fill it asynchronously; until
                // then it holds an empty string.
                val emptyError = remember { mutableStateOf("") }
                
                // One feedback instance shared by the reorder callback and each drag handle,
                // giving START, MOVE and END pulses during a drag.
                val hapticFeedback = rememberReorderHapticFeedback()

                // The same list state drives both the LazyColumn and the reorderable state, so
                // drag positions and auto-scroll refer to the same lazy indices.
                val lazyListState = rememberLazyListState()
                // Moves one element in a copy, so the state list is never mutated in place; lazy
                // item 0 is the header, so reorderItems shifts both indices by one. The MOVE haptic
                // fires once per step of a drag.
                val reorderableLazyListState = rememberReorderableLazyListState(lazyListState) { from, to ->
                    reorderItems(pickupDeliverQuickItems, onListChanged, hapticFeedback, from, to)
                }

                // Scroll to the top whenever the number of items changes
                LaunchedEffect(pickupDeliverQuickItems.size) {
                    if (pickupDeliverQuickItems.isNotEmpty()) {
                        lazyListState.animateScrollToItem(0)
                    }
                }

                // Message shown when trying to add an empty item
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so the string is loaded once per entry into composition, not
                    // on every recomposition.
                    setBlankErrorText(emptyError)
                }

                Row(
                    modifier = Modifier.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Text is cut to 100 characters, while the error is cleared based on the raw
                    // input, so any non-blank input clears it.
                    TextField(
                        value = newPickupText,
                        onValueChange = {
                            newPickupText = it.take(100) // max 100 characters
                            if (it.isNotBlank())
                                newPickupError = null // clear error if something typed
                        },
                        placeholder = {
                            Text(text = stringResource(Res.string.enter_new_item))
                        },
                        isError = newPickupError != null,
                        supportingText = {
                            if (newPickupError != null) {
                                Text(
                                    text = newPickupError ?: "",
                                    style = MaterialTheme.typography.bodySmall,
                                    color = Color.Red,
                                    textAlign = TextAlign.End,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(end = 2.dp)
                                )
                            } else {
                                // The counter receives the current length as the format argument,
                                // e.g. 42 typed characters gives the limit text formatted with 42.
                                Text(
                                    text = stringResource(Res.string.characters_limit_100, newPickupText.length),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = Color.Gray,
                                    textAlign = TextAlign.End,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(end = 2.dp)
                                )
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                    )
                    // Prepends a trimmed copy of the text: with items [A, B] and input "  C ",
                    // onListChanged receives [C, A, B], and the field and its error reset.
                    Button(
                        onClick = {
                            val trimmed = newPickupText.trim()
                            if (trimmed.isBlank()) {
                                newPickupError = emptyError.value
                            } else {
                                onListChanged(listOf(QuickItemField(value = trimmed)) + pickupDeliverQuickItems)
                                newPickupText = ""
                                newPickupError = null
                            }
                        },
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .padding(bottom = 15.dp),
                        enabled = newPickupText.isNotBlank() && pickupDeliverQuickItems.size < 20
                    ) {
                        Text(text = stringResource(Res.string.add))
                    }
                }

                // Lazy index 0 is the header; the quick items occupy lazy indices 1 onward, which
                // is why reordering shifts indices by one.
                LazyColumn(
                    state = lazyListState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 1.dp, top = 1.dp, end = 1.dp, bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    item {
                        // Shows state.itemCount, a separate field in the state that this view does
                        // not recompute from the list.
                        Text(
                            text = stringResource(Res.string.items) + ": " + state.itemCount + "/20",
                            modifier = Modifier.padding(horizontal = 8.dp)
                        )
                    }
                    // Keying by id lets Compose and the reorder library follow an item as it
                    // moves, so per-item remembered state such as value stays with its item rather
                    // than its position.
                    items(pickupDeliverQuickItems.size, key = { pickupDeliverQuickItems[it].id }) { index ->
                        val field = pickupDeliverQuickItems[index]
                        ReorderableItem(reorderableLazyListState, key = field.id ) {
                            val interactionSource = remember { MutableInteractionSource() }
                            // Seeded from field.value only the first time this key is composed;
                            // after that, typing updates both this local copy and the state list
                            // through onListChanged.
                            var value by remember { mutableStateOf(field.value) }
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp),
                            ) {
                                Row(
                                    modifier = Modifier.padding(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The empty onClick makes this button a drag handle only:
                                    // draggableHandle starts the drag on press and fires START and
                                    // END haptics. clearAndSetSemantics hides it from
                                    // accessibility services.
                                    IconButton(
                                        onClick = {},
                                        modifier = Modifier
                                            .draggableHandle(
                                                onDragStarted = {
                                                    hapticFeedback.performHapticFeedback(ReorderHapticFeedbackType.START)
                                                },
                                                onDragStopped = {
                                                    hapticFeedback.performHapticFeedback(ReorderHapticFeedbackType.END)
                                                },
                                                interactionSource = interactionSource
                                            )
                                            .clearAndSetSemantics { }
                                    ) {
                                        Icon(imageVector = Icons.Default.Menu, contentDescription = null)
                                    }
                                    Column(
                                        modifier = Modifier.weight(1f)
                                    ) {
                                        TextField(
                                            value = value,
                                            onValueChange = {
                                                value = it.take(100) // max 100 characters
                                                val fieldsCopy = pickupDeliverQuickItems.toMutableList()
                                                fieldsCopy[index] = field.copy(value = it.take(100))
                                                onListChanged(fieldsCopy)
                                            },
                                            isError = field.error != null,
                                            modifier = Modifier.fillMaxWidth(),
                                            supportingText = {
                                                if (field.error != null) {
                                                    Text(
                                                        text = field.error ?: "",
                                                        style = MaterialTheme.typography.bodySmall,
                                                        color = Color.Red,
                                                        textAlign = TextAlign.End,
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .padding(end = 2.dp)
                                                    )
                                                } else {
                                                    Text(
                                                        text = stringResource(Res.string.characters_limit_100, value.length),
                                                        style = MaterialTheme.typography.bodySmall,
                                                        color = Color.Gray,
                                                        textAlign = TextAlign.End,
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .padding(end = 2.dp)
                                                    )
                                                }
                                            },
                                        )
                                    }
                                    IconButton(
                                        onClick = { delete(index) },
                                        modifier = Modifier
                                    ) {
                                        Icon(imageVector = Icons.Default.Delete, contentDescription = null, tint = Color.Red)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun EditPickupDeliverQuickItemsContentPreview() {
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        EditPickupDeliverQuickItemsContent(
            navController = rememberAppNavigator(),
            state = EditPickupDeliverQuickItemsState(),
            showToastError = MutableSharedFlow(),
            onSave = { },
            shouldShowLeaveConfirmation = { false },
            onDismissAlerts = {},
            onListChanged = {},
            delete = {},
            confirmDeleteAlert = {}
        )
    }
}

// Saves on the IO context, then leaves the screen on the main context
internal fun save(coroutineScope: CoroutineScope, onSave: suspend () -> Unit, navController: AppNavigator) {
    // Runs in the caller's scope, which for the content is composition-bound, on the IO context
    // from Utility.CoroutineContextProvider.
    coroutineScope.launch(Utility.CoroutineContextProvider.io) {
        try {
            onSave()
            // Navigation must happen on the main context, so the switch happens only after onSave
            // returns normally.
            withContext(Utility.CoroutineContextProvider.main) {
                navController.tryPopBackStack()
            }
        } catch (e: Exception) {
            Napier.w("onSave / popBackStack failed", e)
        }
    }
}
