/*
 * Displays a modal dialog with a loading icon beside a title and a single button that calls
 * onDismiss. The function keeps no state of its own: the dialog is drawn only while the caller's
 * showAlert flag is true, so the caller must clear that flag, typically inside onDismiss, for the
 * dialog to go away.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.lanrorex.userapp.shared.compose.ui.theme.IconSize
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemStartEndSpacing
import com.lanrorex.userapp.shared.compose.views.reusableComponents.LoadingIcon

import org.jetbrains.compose.resources.stringResource

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.hide
import belbevex.shared.generated.resources.saving

/**
 * The title and button label default to localized resource strings, resolved during composition.
 */
@Composable
fun LoadingAlert(
    title: String = stringResource(Res.string.saving),
    dismissButtonText: String = stringResource(Res.string.hide),
    showAlert: Boolean,
    onDismiss: () -> Unit,
) {
    if (showAlert) {
        // onDismissRequest is empty, so a back press or a tap outside does not close the dialog;
        // only the button reaches onDismiss.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(
                    onClick = onDismiss,
                ) {
                    Text(dismissButtonText)
                }
            },
            modifier = Modifier.imePadding(),
            title = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(largeItemStartEndSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A small loading icon sits before the title, spaced by
                    // largeItemStartEndSpacing and vertically centred.
                    LoadingIcon(iconSize = IconSize.SMALL)
                    Text(
                        text = title,
                        color = Color.Black,
                    )
                }
            },
            text = {},
        )
    }
}

/**
 * Previews the dialog forced visible with the default resource strings.
 */
@Preview
@Composable
fun LoadingAlertPreview() {
    LoadingAlert(
        showAlert = true,
        onDismiss = {},
    )
}
