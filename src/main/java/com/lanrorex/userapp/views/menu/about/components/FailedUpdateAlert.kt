package com.lanrorex.userapp.views.menu.about.components

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue

@Composable
fun FailedUpdateAlert(errorMsg: String?, onDismiss: () -> Unit, openLink: () -> Unit) {
    // Nothing is drawn while errorMsg is null. Any non-null value shows the dialog, but its text
    // is never displayed, only the fixed wording below.
    errorMsg?.let { showFailedUpdateMsg ->
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismiss()
                        openLink()
                    },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = darkBlue
                    )
                    ) {
                    // Confirming runs onDismiss first, then openLink. Ignore and tapping outside
                    // only dismiss.
                    Text(text = "Go to release")
                }
            },
            modifier = Modifier.imePadding(),
            dismissButton = {
                TextButton(onClick = onDismiss,
                ) {
                    Text(text = "Ignore")
                }
            },
            title = {
                Text(text = "Unable to check latest release")
            },
            text = {
                Text(text = "Unable to check for latest release, is your device connected to the internet? Would you like to see the latest releases?")
            }
        )
    }
}

@Preview
@Composable
fun FailedUpdateAlertPreview() {
    // A non-null errorMsg is needed here, otherwise the preview renders nothing.
    FailedUpdateAlert(
        errorMsg = "An error occurred",
        onDismiss = {},
        openLink = {}
    )
}
