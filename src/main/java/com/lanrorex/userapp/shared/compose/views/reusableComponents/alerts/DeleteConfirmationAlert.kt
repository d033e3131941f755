/*
 * Shows a delete confirmation dialog only while the caller's showAlert flag is true, so the caller
 * owns the visibility state and changes it through the callbacks. Tapping outside, cancel or
 * confirm all call onDismiss, and confirm also calls onConfirm. Title, message and confirm label
 * fall back to localized strings when left null.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.red
import com.lanrorex.userapp.shared.utility.extensions.valueOrNull
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.are_you_sure_you_want_to_delete
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.delete

@Composable
fun DeleteConfirmationAlert(
    showAlert: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    itemName: String,
    title: String? = null,
    message: String? = null,
    confirmLabel: String? = null
) {
    // When false, nothing is composed, so the dialog disappears once the caller's onDismiss sets
    // the flag back.
    if (showAlert) {
        // The confirm click calls onDismiss before onConfirm, so the dialog's state is closed
        // before the delete action runs on that same click.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    onDismiss()
                    onConfirm()
                }) {
                    // With no custom label, the button reads the localized delete string, in red
                    // to mark the destructive action.
                    Text(confirmLabel ?: stringResource(Res.string.delete), color = red)
                }
            },
            modifier = Modifier.imePadding(),
            dismissButton = {
                TextButton(onClick = { onDismiss() }) {
                    // Cancel only dismisses and never triggers onConfirm.
                    Text(stringResource(Res.string.cancel))
                }
            },
            title = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(largeItemStartEndSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has a null content description because the title text next to it
                    // already carries the meaning.
                    Icon(
                        painter = painterResource(MaterialSymbols.deleteForeverFilled),
                        contentDescription = null,
                        tint = red
                    )
                    // The default title reuses the same delete string as the default confirm
                    // button.
                    Text(
                        title ?: stringResource(Res.string.delete),
                        color = Color.Black
                    )
                }
            },
            text = {
                Text(
                    message ?: stringResource(
                        Res.string.are_you_sure_you_want_to_delete, itemName.valueOrNull
                    ), color = Color.Black
                )
            }
        )
    }
}

@Preview
@Composable
fun DeleteConfirmationAlertPreview() {
    // Only the required arguments are passed, so the preview shows every default text, with "item"
    // filled into the message.
    DeleteConfirmationAlert(
        showAlert = true,
        onConfirm = {},
        onDismiss = {},
        itemName = "item"
    )
}
