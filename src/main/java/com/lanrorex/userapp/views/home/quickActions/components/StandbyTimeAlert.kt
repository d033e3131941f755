/*
 * Shows a dialog that asks how long to wait in standby mode and passes the chosen TimeToWait to
 * onConfirm. The selection lives in a remembered state that starts at FiveMin and is reset to it
 * whenever the dialog opens. TimeoutForm displays the selection and writes changes back through
 * its callback. Next closes the dialog and then reports the value, while Cancel and outside taps
 * only close it.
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
import belbevex.shared.generated.resources.standby_wait_time
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.reusableComponents.TimeoutForm
import com.lanrorex.userapp.shared.models.TimeToWait
import belbevex.shared.generated.resources.time_to_wait_in_standby_mode

/**
 * Standby wait-time text in black.
 */
@Composable
fun standbyTimeWaitText() {
    Text(text = stringResource(Res.string.standby_wait_time), color = Color.Black)
}

/**
 * Next button label, usable only inside a button's RowScope.
 */
@Composable
fun RowScope.standbyTimeNextButtonText() {
    Text(text = stringResource(Res.string.next))
}

/**
 * Gray Cancel label, usable only inside a button's RowScope.
 */
@Composable
fun RowScope.standbyTimeCancelButtonText() {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
}


@Composable
fun StandbyTimeAlert(
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (timeToSaveForm: TimeToWait) -> Unit,
) {
    // Remembered outside the showAlert check, so the value survives while the dialog is hidden;
    // the effect below restores the default on each opening.
    val times = remember { mutableStateOf(TimeToWait.FiveMin) }

    // Reset the selection to the default each time the dialog is shown
    LaunchedEffect(showAlert) {
        // Keyed on showAlert, so it runs on every change but resets only when the dialog becomes
        // visible.
        if (showAlert) {
            times.value = TimeToWait.FiveMin
        }
    }
    if (showAlert) {
        // The confirm handler calls onDismiss first and then onConfirm with the value selected at
        // the moment of the click.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismiss()
                        onConfirm(times.value)
                    }
                ) {
                    standbyTimeNextButtonText()
                }
            },
            modifier = Modifier.imePadding(),
            dismissButton = {
                TextButton(
                    onClick = onDismiss
                ) {
                    standbyTimeCancelButtonText()
                }
            },
            title = {
                Text(
                    text = stringResource(Res.string.standby_wait_time),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Justify
                )
            },
            text = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)
                ) {
                    // Positional arguments are the prompt text, the current selection, a setter
                    // that writes into times, and every TimeToWait entry as the choices.
                    TimeoutForm(
                        stringResource(Res.string.time_to_wait_in_standby_mode),
                        times.value,
                        { times.value = it },
                        TimeToWait.entries
                    )
                }
            }
        )
    }
}

/**
 * Renders the dialog open with no-op callbacks.
 */
@Composable
fun StandbyTimeAlertPreview() {
    StandbyTimeAlert(true, {}, {})
}
