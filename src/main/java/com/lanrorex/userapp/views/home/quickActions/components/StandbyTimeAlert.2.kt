package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.reusableComponents.TimeoutForm
import com.lanrorex.userapp.shared.models.TimeToWait
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.attention
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.send
import belbevex.shared.generated.resources.time_to_wait_in_standby_mode

@Composable
fun StandbyTimeAlert(
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (timeToSaveForm: TimeToWait) -> Unit,
) {
    // The remembered choice outlives a hidden dialog, because this composable stays in composition
    // while showAlert is false.
    val times = remember { mutableStateOf(TimeToWait.FiveMin) }

    // Reset the selection to the default each time the dialog is shown
    LaunchedEffect(showAlert) {
        // The effect also reruns when showAlert turns false, and then leaves the value alone.
        if (showAlert) {
            times.value = TimeToWait.FiveMin
        }
    }
    if (showAlert) {
        // Dismissing outside or going back calls only onDismiss. Confirm hides the dialog first
        // and still reports the choice, because times is reset only on the next show.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismiss()
                        onConfirm(times.value)
                    }
                ) {
                    Text(text = stringResource(Res.string.send))
                }
            },
            modifier = Modifier.imePadding(),
            dismissButton = {
                TextButton(
                    onClick = onDismiss
                ) {
                    Text(text = stringResource(Res.string.cancel))
                }
            },
            title = {
                Text(
                    text = stringResource(Res.string.attention),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Justify
                )
            },
            text = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)
                ) {
                    // Every TimeToWait entry is offered, and a pick writes straight into times.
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

@Composable
fun StandbyTimeAlertPreview() {
    // Passing true keeps the dialog visible; both callbacks do nothing.
    StandbyTimeAlert(true, {}, {})
}
