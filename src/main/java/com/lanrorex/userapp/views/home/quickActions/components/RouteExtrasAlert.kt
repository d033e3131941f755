/*
 * Shows a dialog for choosing how a route repeats: not at all, a set number of times, or
 * endlessly. The choice goes to onSubmit as RouteExtras. Mode and count live in remembered state,
 * which an effect resets each time the dialog is shown. A derived state gates the Next button on a
 * count above 0 for Repeat. A second effect, keyed on visibility and mode, focuses the count field
 * and opens the keyboard whenever Repeat becomes selected. Segment labels and the count field's
 * label load asynchronously and stay empty until loaded.
 */
package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.next
import belbevex.shared.generated.resources.route_extras
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.models.robot.RouteExtras
import com.lanrorex.userapp.shared.models.robot.RouteRepeatType
import io.github.aakira.napier.Napier
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.repeat
import belbevex.shared.generated.resources.repeat_text_field

/**
 * Title text of the route-extras dialog.
 */
@Composable
fun routeExtrasText() {
    Text(text = stringResource(Res.string.route_extras), color = Color.Black)
}

/**
 * Next button label, usable only inside a button's RowScope.
 */
@Composable
fun RowScope.routeExtrasNextButtonText() {
    Text(text = stringResource(Res.string.next))
}

/**
 * Cancel label in gray, usable only inside a button's RowScope.
 */
@Composable
fun RowScope.routeExtrasCancelButtonText() {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
}


@Composable
fun RouteExtrasAlert(
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (extras: RouteExtras)-> Unit,
) {
    // True in previews, where it makes the dialog open on Repeat so the count field is visible.
    val inspectionMode = LocalInspectionMode.current
    
    // Attached to the repeat-count TextField, so it has a target only while Repeat is selected and
    // that field is composed.
    val segmentedButtonFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    
    var selectedMode by remember { mutableStateOf(RouteRepeatType.None) }
    var count by remember { mutableStateOf(0) }
    // derivedStateOf recomputes only when selectedMode or count changes. Repeat with count 0 gives
    // false and Repeat with 4 gives true. None and Infinite are always enabled, whatever count
    // holds.
    val isSubmitEnabled by remember {
        derivedStateOf {
            when (selectedMode) {
                RouteRepeatType.None -> true
                RouteRepeatType.Repeat -> count > 0
                RouteRepeatType.Infinite -> true
            }
        }
    }
    
    // Reset states when dialog is shown
    LaunchedEffect(showAlert) {
        // Keyed on showAlert, so it runs on first composition and on every change, but resets only
        // when the dialog becomes visible; closing leaves mode and count untouched.
        if(showAlert) {
            // Under preview it starts with controller visible on repeat
            selectedMode = if (inspectionMode) RouteRepeatType.Repeat else RouteRepeatType.None
            // count is zeroed even when the mode stays None, so a count typed in an earlier
            // session never carries over.
            count = 0
        }
    }
    
    // Request focus when Repeat is selected to show keyboard
    LaunchedEffect(showAlert, selectedMode) {
        // Runs whenever visibility or mode changes. The mode check limits it to times when the
        // repeat field is part of the dialog, and any exception from requestFocus or the keyboard
        // call is only logged.
        if (showAlert && selectedMode == RouteRepeatType.Repeat) {
            try {
                segmentedButtonFocusRequester.requestFocus()
                // Add a small delay to ensure focus is properly set
                kotlinx.coroutines.delay(200)
                // Ensure keyboard is shown for text field input
                keyboardController?.show()
                Napier.i("Keyboard opened and focus requested")
            } catch (e: Exception) {
                Napier.e("Failed to request focus or show keyboard", e)
            }
        }
    } 
    
    if (showAlert) {
        // Back presses and outside taps go straight to onDismiss without submitting. The confirm
        // handler calls onDismiss before onSubmit and maps the mode to a count: Repeat sends the
        // typed count, Infinite sends -1 and None sends 0. For example, Repeat with 3 yields
        // RouteExtras(Repeat, 3).
        AlertDialog(
            modifier = Modifier.imePadding(),
            onDismissRequest = onDismiss,
            title = {
                routeExtrasText()
            },
            text = {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing),
                ) {
                    Text(stringResource(Res.string.repeat))

                    // The order of this list sets the segment order and each segment's shape:
                    // itemShape(index, count) gives the first segment the rounded start edge and
                    // the last one the rounded end edge.
                    val modes = listOf(
                        RouteRepeatType.None,
                        RouteRepeatType.Repeat,
                        RouteRepeatType.Infinite,
                    )

                    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                        modes.forEachIndexed { index, type ->
                            SegmentedButton(
                                shape = SegmentedButtonDefaults.itemShape(index = index, count = modes.size),
                                selected = type == selectedMode,
                                onClick = { selectedMode = type },
                                label = {
                                    var label by remember { mutableStateOf("") }
                                    
                                    LaunchedEffect(type) {
                                        // The label starts as "" and is filled once
                                        // type.getLabel() returns in the effect's coroutine. The
                                        // effect is keyed on type, so each segment loads its own
                                        // text.
                                        label = type.getLabel()
                                    }
                                    
                                    Text(label)
                                }
                            )
                        }
                    }
                    
                    // count keeps its value across mode switches. Choosing Repeat, typing 5,
                    // switching to Infinite and back shows 5 again.
                    if(selectedMode == RouteRepeatType.Repeat) {
                        // This state is remembered inside the Repeat branch, so leaving Repeat
                        // drops it, and the next Repeat selection reloads the text through
                        // getString.
                        var repeatTitle by remember { mutableStateOf("") }
                        
                        LaunchedEffect(Unit) {
                            repeatTitle = getString(Res.string.repeat_text_field)
                        }
                        
                        // A count of 0 is displayed as empty. Each edit is parsed as a whole and
                        // clamped to 0..100, so "120" gives 100 and "x" gives 0.
                        TextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester = segmentedButtonFocusRequester),
                            value = if (count == 0) "" else "$count",
                            onValueChange = {
                                val localCount = it.toIntOrNull() ?: 0
                                count = localCount.coerceIn(0, 100)
                            },
                            label = {
                                Text(repeatTitle)
                            },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                            textStyle = MaterialTheme.typography.titleLarge,
                            singleLine = true,
                        )
                    }
                }
            },
            confirmButton = {
                TextButton(
                    enabled = isSubmitEnabled,
                    onClick = {
                        onDismiss()
                        onSubmit(RouteExtras(
                            selectedMode,
                            if(selectedMode == RouteRepeatType.Repeat) count else if(selectedMode == RouteRepeatType.Infinite) -1 else 0
                        ))
                    }
                ) {
                    // The button stays disabled while isSubmitEnabled is false, i.e. Repeat with
                    // no count.
                    routeExtrasNextButtonText()
                }
            },
            dismissButton = {
                TextButton(
                    onClick = onDismiss
                ) {
                    // Cancel leaves mode and count as they are; the reset effect clears them the
                    // next time the dialog opens.
                    routeExtrasCancelButtonText()
                }
            }
        )
    }
}

@PreviewLightDark
@Composable
fun Preview() {
    // Light and dark previews of the open dialog; inspection mode starts it on Repeat.
    RouteExtrasAlert(
        showAlert = true,
        onDismiss = {},
        onSubmit = {},
    )
}
