/*
 * Shows a warning dialog asking the user to confirm a dangerous action, composed only while
 * showAlert is true, so the caller must clear that flag for the dialog to close. While loading is
 * true, outside taps and back presses are ignored, confirm is disabled and shows a red spinner,
 * and cancel becomes hide. Confirming calls onConfirm and then onDismiss, in that order.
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
import com.lanrorex.userapp.shared.compose.ui.theme.IconSize
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.red
import com.lanrorex.userapp.shared.compose.views.reusableComponents.LoadingIcon
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.confirm
import belbevex.shared.generated.resources.hide

@Composable
fun DangerAlert(
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    message: String,
    loading: Boolean = false,
    onHide: () -> Unit = onDismiss,
) {
    if (showAlert) {

        AlertDialog(
            onDismissRequest = {
                if (!loading) {
                    // Dismiss requests are dropped while loading, so during work the dialog can be
                    // left only through the hide button.
                    onDismiss()
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onConfirm()
                        onDismiss()
                    },
                    enabled = !loading
                ) {
                    if (loading) {
                        // The spinner replaces the label, and enabled is false at the same time,
                        // so confirm cannot fire twice.
                        LoadingIcon(IconSize.SMALL, red)
                    } else {
                        Text(stringResource(Res.string.confirm), color = red)
                    }
                }
            },
            modifier = Modifier.imePadding(),
            dismissButton = {
                TextButton(
                    onClick = {
                        if (loading) {
                            // onHide defaults to onDismiss, so unless the caller passes its own,
                            // hide acts exactly like cancel.
                            onHide()
                        } else {
                            onDismiss()
                        }
                    }
                ) {
                    // The label follows the same loading check as the click handler, so the text
                    // always names the callback that will run.
                    Text(stringResource(if (loading) Res.string.hide else Res.string.cancel), color = Color.Gray)
                }
            },
            title = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(largeItemStartEndSpacing)
                ) {
                    // A null contentDescription leaves the icon out of accessibility output, so
                    // the title text carries the meaning.
                    Icon(
                        painter = painterResource(MaterialSymbols.warningFilled),
                        contentDescription = null,
                        tint = red
                    )
                    Text(title, color = Color.Black)
                }
            },
            text = {
                Text(message, color = Color.Black)
            }
        )
    }
}

/**
 * loading keeps its default of false here, so the preview shows only the cancel and confirm state.
 */
@Preview
@Composable
fun DangerAlertPreview() {
    DangerAlert(
        showAlert = true,
        onDismiss = {},
        onConfirm = {},
        title = "Title",
        message = "Message"
    )
}
