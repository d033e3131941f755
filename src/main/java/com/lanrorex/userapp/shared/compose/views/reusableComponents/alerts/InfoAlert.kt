/*
 * Shows a Material 3 info dialog, with an icon, a title and a message, only while showAlert is
 * true, so the caller owns visibility and has to reset the flag in onDismiss. The confirm button
 * calls onDismiss and then onConfirm. The optional dismiss button, and outside taps when allowed,
 * call only onDismiss. Default texts come from shared string resources.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.skyBlue
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.close
import belbevex.shared.generated.resources.confirm
import belbevex.shared.generated.resources.info

/**
 * Caller-facing texts default to localized strings. dismissText must be passed as null to drop the
 * dismiss button.
 */
@Composable
fun InfoAlert(
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String = stringResource(Res.string.info),
    message: String,
    confirmText: String = stringResource(Res.string.confirm),
    dismissText: String? = stringResource(Res.string.close),
    canDismissOnTouchOutside: Boolean = true,
) {
    // When false, nothing is composed. If onDismiss never clears showAlert, the dialog reappears
    // on every recomposition.
    if (showAlert) {
        // The remember keys keep each lambda the same across recompositions until the captured
        // flag or callbacks change. imePadding lifts the dialog above an open keyboard.
        AlertDialog(
            modifier = Modifier.imePadding(),
            onDismissRequest = remember(canDismissOnTouchOutside, onDismiss) {
                {
                    // When this is false, outside taps are ignored and the buttons become the only
                    // way to close the dialog.
                    if (canDismissOnTouchOutside) {
                        onDismiss()
                    }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = remember(onDismiss, onConfirm) {
                        {
                            // The hide request runs before the confirm action, so onConfirm may
                            // open another dialog without this one staying up.
                            onDismiss()
                            onConfirm()
                        }
                    },
                ) {
                    Text(
                        text = confirmText,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            },
            dismissButton = dismissText?.let {
                {
                    // With a null dismissText the let yields null, so the dialog gets no dismiss
                    // slot at all.
                    TextButton(
                        onClick = onDismiss,
                    ) {
                        Text(
                            text = it,
                            color = Color.Gray,
                        )
                    }
                }
            },
            title = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(largeItemStartEndSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The null contentDescription marks the icon as decorative; the title text
                    // carries the meaning.
                    Icon(
                        painter = painterResource(MaterialSymbols.infoOutlined),
                        contentDescription = null,
                        tint = skyBlue,
                    )
                    Text(
                        text = title,
                        color = Color.Black,
                    )
                }
            },
            text = {
                Text(
                    text = message,
                    color = Color.Black,
                )
            },
        )
    }
}

@Preview
@Composable
private fun InfoAlertPreview() {
    // The no-op callbacks never clear showAlert, so the preview stays open.
    InfoAlert(
        showAlert = true,
        onDismiss = remember {
            {}
        },
        onConfirm = remember {
            {}
        },
        message = "This is an informational alert with additional context.",
    )
}
