/*
 * Shows a Material 3 dialog telling the user that a newer app version exists, with a button that
 * opens an update link and a button that closes the dialog. The composable keeps no state: the
 * caller decides whether it is shown through showAlert and must clear that flag in onDismiss to
 * hide it. A preview renders it open with a sample version.
 */
package com.lanrorex.userapp.views.menu.about.components

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.a_new_version_is_available
import belbevex.shared.generated.resources.a_new_version_is_available_version
import belbevex.shared.generated.resources.close
import belbevex.shared.generated.resources.new_update_available
import belbevex.shared.generated.resources.update_available_banner_action

/**
 * The update button calls onDismiss before openLink, so the dialog is asked to close before the
 * link opens. A null or blank latestVersion selects the generic message; otherwise the version is
 * placed into the versioned string.
 */
@Composable
@Suppress("ComplexCondition")
fun UpdateAvailableAlert(
    showAlert: Boolean,
    latestVersion: String?,
    onDismiss: () -> Unit,
    openLink: () -> Unit
) {
    // When showAlert is false nothing is composed, so the dialog leaves on the next recomposition.
    if (showAlert) {
        // Tapping outside or pressing back also goes to onDismiss, like the Close button.
        // imePadding adds space for the on-screen keyboard.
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
                ) { Text(stringResource(Res.string.update_available_banner_action)) }
            },
            title = { Text(stringResource(Res.string.new_update_available)) },
            text = {
                Text(
                    text = if (latestVersion.isNullOrBlank())
                        stringResource(Res.string.a_new_version_is_available)
                    else
                        stringResource(Res.string.a_new_version_is_available_version, latestVersion),
                    color = Color.Black
                )
            },
            modifier = Modifier.imePadding(),
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.close)) } }
        )
    }
}

@Preview
@Composable
fun UpdateAvailableAlertPreview() {
    // The non-blank version "2.4.1 (24)" shows the versioned message, and the empty callbacks make
    // both buttons do nothing.
    UpdateAvailableAlert(
        showAlert = true,
        latestVersion = "2.4.1 (24)",
        onDismiss = { },
        openLink = { }
    )
}
