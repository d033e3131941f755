/*
 * Shows a dialog that collects a customer name and, unless only a name is wanted, a party count,
 * then hands a CustomerInfo to onSubmit. Two remembered states hold the typed name and count. They
 * start from initialCustomerInfo, an effect refreshes them whenever that argument changes, and
 * they are cleared after each submit. A second effect focuses the name field and opens the
 * keyboard when the dialog appears with an empty name. In full mode the dialog also offers a
 * button that calls onSelectExistingCustomer, shown when AppState holds pending tasks that carry
 * customer info.
 */
package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.count_text_field
import belbevex.shared.generated.resources.next
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemStartEndSpacing
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.robot.CustomerInfo
import com.lanrorex.userapp.shared.models.robot.CustomerInfoType
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.customer_info
import belbevex.shared.generated.resources.customer_info_optional
import belbevex.shared.generated.resources.customer_info_to_fulfill_staff_action
import belbevex.shared.generated.resources.fill_new_customer_info
import belbevex.shared.generated.resources.name
import belbevex.shared.generated.resources.name_text_field
import belbevex.shared.generated.resources.select_existing_customer_from_staff_tasks

/**
 * Label for the count field; CustomerInfoAlert passes it as that TextField's label.
 */
@Composable
fun customerInfoCountTextField() {
    Text(text = stringResource(Res.string.count_text_field))
}

/**
 * Next button label; the RowScope receiver means it can only be called inside a button's content
 * row.
 */
@Composable
fun RowScope.customerInfoNextButtonText() {
    Text(text = stringResource(Res.string.next))
}

/**
 * Cancel label, drawn gray so it reads as the secondary action next to Next.
 */
@Composable
fun RowScope.customerInfoCancelButtonText() {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
}


/**
 * customerNameOnly switches to a name-only form with no count field, no existing-customer button,
 * the optional title, the Done key and an always-enabled Next button. pendingTask only picks which
 * heading text is shown above the fields.
 */
@Composable
fun CustomerInfoAlert(
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (CustomerInfo) -> Unit,
    initialCustomerInfo: CustomerInfo? = null,
    customerNameOnly: Boolean = false,
    onSelectExistingCustomer: () -> Unit = {},
    pendingTask: PendingTask? = null
) {
    // True while rendered in an IDE preview; it forces the existing-customer button to appear even
    // when no pending task holds customer info.
    val inspectMode = LocalInspectionMode.current

    // One requester per text field. The opening effect uses the name requester, and the keyboard
    // Next action uses the count requester. Each must be attached to its field through the
    // focusRequester modifier before requestFocus is called on it.
    val focusRequesterName = remember { FocusRequester() }
    val focusRequesterCount = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // remember runs its initializer only once, so later changes to initialCustomerInfo reach these
    // states only through the effect below. A null name becomes "", and a null info gives count 0,
    // which the count field shows as empty.
    var nameState by remember { mutableStateOf(initialCustomerInfo?.name ?: "") }
    var countState by remember { mutableStateOf(initialCustomerInfo?.count ?: 0) }

    // In full mode both fields must be filled: a non-empty name and a count above 0. For example,
    // name "Ana" with count 0 keeps Next disabled, while "Ana" with 2 enables it. In name-only
    // mode any input, even an empty name, may be submitted.
    fun canSubmit(): Boolean {
        if (customerNameOnly) {
            return true // Always enable submit button
        } else {
            return nameState.isNotEmpty() && countState > 0
        }
    }

    // Update state when initialCustomerInfo changes
    LaunchedEffect(initialCustomerInfo) {
        Napier.i("CustomerInfoAlert initialCustomerInfo changed to: $initialCustomerInfo")
        // A change to null leaves whatever was typed in place; only a non-null info overwrites
        // both fields, with a null name becoming "".
        if (initialCustomerInfo != null) {
            nameState = initialCustomerInfo.name ?: ""
            countState = initialCustomerInfo.count
        }
    }

    // Request focus when alert shows
    LaunchedEffect(showAlert) {
        // Acts only in full mode and with a blank name, so a prefilled form does not pop the
        // keyboard. The 200 ms delay separates the focus request from the keyboard request.
        // requestFocus throws if the requester is not attached to a field yet, and any exception
        // from either step is only logged, leaving the dialog usable.
        if (showAlert && !customerNameOnly && nameState.isBlank()) {
            try {
                focusRequesterName.requestFocus()
                delay(200)
                // Show keyboard
                keyboardController?.show()
                Napier.i("Keyboard opened and focus requested")
            } catch (e: Exception) {
                Napier.e("Failed to request focus or show keyboard", e)
            }
        }
    }

    // When showAlert is false nothing is composed, but the remembered name and count survive.
    // Reopening shows what was left after a Cancel, and shows empty fields after a submit unless
    // initialCustomerInfo changes to a new value.
    if (showAlert) {
        // imePadding lifts the dialog above the soft keyboard. The confirm handler runs in a fixed
        // order: onDismiss first, then onSubmit with a DineIn CustomerInfo holding the trimmed
        // name and the count, then both fields are reset to "" and 0.
        AlertDialog(
            modifier = Modifier.imePadding(),
            onDismissRequest = {
                // Only allow dismiss if no values entered
                if (nameState.isBlank() && countState == 0) {
                    // Both conditions must hold, so a name of only spaces still counts as empty,
                    // but any count above 0 blocks the dismiss. This covers back presses and
                    // outside taps only, because the Cancel button calls onDismiss without the
                    // check.
                    onDismiss()
                }
            },
            title = {
                Text(
                    text = if (customerNameOnly) {
                        // Name-only mode uses the "optional" title; full mode uses the plain one.
                        stringResource(Res.string.customer_info_optional)
                    } else {
                        stringResource(Res.string.customer_info)
                    },
                    color = Color.Black
                )
            },
            text = {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    // IntrinsicSize.Min height lets the VerticalDivider stretch to the taller of
                    // the button and the field column instead of expanding to the dialog's full
                    // height.
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min)
                    ) {
                        if (!customerNameOnly) {
                            // Reads the current pendingTasks value on each recomposition. It keeps
                            // tasks whose customer request, or whose current task's call
                            // arguments, carry customer info; only the number of those tasks is
                            // used here.
                            val lotsOfCustomerInfo = AppState.pendingTasks.value.filter {
                                it.customerRequest.customerInfo != null || it.currentTask?.callCustomerArgs?.customerInfo != null
                            }
                            // In previews the button shows regardless, with a count of 0 when no
                            // task matches.
                            if (inspectMode || lotsOfCustomerInfo.isNotEmpty()) {
                                Button(
                                    modifier = Modifier
                                        .weight(1f),
                                    onClick = onSelectExistingCustomer
                                ) {
                                    // The matching task count fills the string's format argument.
                                    Text(
                                        stringResource(Res.string.select_existing_customer_from_staff_tasks, lotsOfCustomerInfo.size),
                                        textAlign = TextAlign.Center
                                    )
                                }
                                // The divider is composed only alongside the button, so the
                                // name-only form has a single column.
                                VerticalDivider(modifier = Modifier.padding(horizontal = largeItemStartEndSpacing))
                            }
                        }
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)
                        ) {
                            if (!customerNameOnly) {
                                // The heading text depends only on whether a pendingTask was
                                // passed.
                                Text(
                                    text = stringResource(if (pendingTask == null) Res.string.fill_new_customer_info else Res.string.customer_info_to_fulfill_staff_action),
                                    color = Color.Black,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                            // Words capitalization and autocorrect apply to names. The IME key is
                            // Done in name-only mode and Next otherwise, and Next moves focus to
                            // the count field.
                            TextField(
                                value = nameState,
                                onValueChange = {
                                    nameState = it
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(focusRequesterName),
                                label = {
                                    Text(
                                        if (customerNameOnly) {
                                            stringResource(Res.string.name)
                                        } else {
                                            stringResource(Res.string.name_text_field)
                                        }
                                    )
                                },
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Words,
                                    autoCorrectEnabled = true,
                                    keyboardType = KeyboardType.Text,
                                    imeAction = if (customerNameOnly) ImeAction.Done else ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        if (!customerNameOnly) {
                                            // The count requester is only attached when the count
                                            // field exists, so focus moves only in full mode.
                                            focusRequesterCount.requestFocus()
                                        }
                                    }
                                ),
                                singleLine = true,
                            )
                            if (!customerNameOnly) {
                                // A count of 0 is displayed as an empty field. Each edit is parsed
                                // as a whole and clamped to 0..100: "42" gives 42, "250" gives
                                // 100, and "" or any non-numeric text gives 0. NumberPassword
                                // requests a digits-only keypad.
                                TextField(
                                    value = if (countState == 0) "" else countState.toString(),
                                    onValueChange = { stringValue ->
                                        countState = (stringValue.toIntOrNull() ?: 0).coerceIn(0, 100)
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .focusRequester(focusRequesterCount),
                                    label = { customerInfoCountTextField() },
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.NumberPassword
                                    ),
                                    singleLine = true,
                                )
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismiss()
                        onSubmit(
                            CustomerInfo(
                                requestType = CustomerInfoType.DineIn,
                                name = nameState.trim(),
                                count = countState
                            )
                        )
                        // Reset state
                        nameState = ""
                        countState = 0
                    },
                    enabled = canSubmit()
                ) {
                    // Enabled follows canSubmit, which is evaluated again on each recomposition as
                    // the field states change.
                    customerInfoNextButtonText()
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    // Cancel always calls onDismiss, even when values are typed, and leaves them
                    // in state.
                    customerInfoCancelButtonText()
                }
            }
        )
    }
}

@Preview
@Composable
fun CustomerInfoAlertPreview() {
    // Preview of the full form with no prefill; inspection mode makes the existing-customer button
    // appear.
    CustomerInfoAlert(
        showAlert = true,
        onDismiss = {},
        onSubmit = {}
    )
}

@Preview
@Composable
fun CustomerInfoAlertPreview2() {
    // Preview of the name-only form: a single name field, the Done key and an always-enabled Next
    // button.
    CustomerInfoAlert(
        showAlert = true,
        onDismiss = {},
        onSubmit = {},
        customerNameOnly = true
    )
}
