/*
 * Shows a modal error dialog only while an error message is present, so the caller holds the
 * message as state and clears it through onDismiss. The body shows the message, and the title and
 * buttons use the small label composables below, which read their text from the shared string
 * resources.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.close
import belbevex.shared.generated.resources.error
import belbevex.shared.generated.resources.retry

@Composable
fun ErrorAlert(
    errorMsg: String?,
    onDismiss: () -> Unit,
    onRetry: (() -> Unit)? = null
) {
    // A null message draws no dialog at all, but an empty string still opens one with a blank
    // body.
    errorMsg?.let {
        AlertDialog(
            modifier = Modifier.imePadding(),
            // Outside taps are ignored; only the buttons close the dialog
            onDismissRequest = {},
            title = { ErrorAlertTitle() },
            text = { Text(text = errorMsg, color = Color.Black) },
            confirmButton = {
                onRetry?.let {
                    // The retry button appears only when onRetry is supplied. It runs onDismiss
                    // before onRetry, so the dismiss handling finishes before the retry starts.
                    TextButton(
                        onClick = {
                            onDismiss()
                            onRetry()
                        }
                    ) {
                        ErrorAlertRetryLabel()
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    ErrorAlertDismissLabel()
                }
            }
        )
    }
}

@LightDarkPreview
@Composable
fun ErrorAlertPreview() {
    ErrorAlert(
        errorMsg = "An error occurred",
        onDismiss = {},
        onRetry = {}
    )
}

@Composable
fun ErrorAlertTitle() {
    // The title and the message are both set to black here rather than taken from the theme.
    Text(text = stringResource(Res.string.error), color = Color.Black)
}

@Composable
fun ErrorAlertRetryLabel() {
    Text(text = stringResource(Res.string.retry))
}

@Composable
fun ErrorAlertDismissLabel() {
    Text(text = stringResource(Res.string.close))
}
