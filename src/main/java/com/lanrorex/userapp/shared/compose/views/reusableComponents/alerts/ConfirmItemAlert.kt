/*
 * Shows a Material 3 confirmation dialog naming an item, but only while the caller's showAlert
 * flag is true. The dialog keeps no visibility state of its own, so the caller must clear that
 * flag in onDismiss. Confirm calls onDismiss and then onConfirm, while Cancel, a back press or a
 * tap outside call only onDismiss. A preview renders the dialog open with no-op callbacks.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun ConfirmItemAlert(
    showAlert: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    itemName: String
) {
    // With showAlert false nothing is composed, so the dialog hides when the caller recomposes
    // with false.
    if (showAlert) {
        // imePadding keeps the dialog above the on-screen keyboard, and the message text is fixed
        // to black whatever the theme.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismiss()
                        onConfirm()
                    },
                    content = {
                        Text(text = "Confirm")
                    }
                )
            },
            modifier = Modifier.imePadding(),
            dismissButton = {
                TextButton(
                    onClick = {
                        onDismiss()
                    },
                    content = {
                        Text(text = "Cancel")
                    }
                )
            },
            title = {
                Text(text = "Are you sure?")
            },
            text = {
                Text(text = "Confirm action: $itemName", color = Color.Black)
            }
        )
    }
}

/**
 * Forces showAlert to true so the preview draws the open dialog, using the example item name.
 */
@Preview
@Composable
fun ConfirmItemAlertPreview() {
    ConfirmItemAlert(showAlert = true, onConfirm = {}, onDismiss = {}, itemName = "item")
}
