/*
 * Shows a yes/no warning dialog that is composed only while showAlert is true, so the caller owns
 * that flag and must clear it from onDismiss. Confirming calls onDismiss and then onConfirm, which
 * by default pops the navigator's back stack, so the plain form works as a prompt to leave the
 * current screen. The title row puts an orange warning icon beside the title text.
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
import com.lanrorex.userapp.shared.compose.ui.theme.orange
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.exit

/**
 * The onConfirm default can use navController because Kotlin default values may refer to earlier
 * parameters, and the title default can call stringResource because the function is composable.
 */
@Composable
fun WarnAlert(
    navController: AppNavigator,
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = { navController.tryPopBackStack() },
    title: String = stringResource(Res.string.exit),
    message: String,
) {
    // When the flag is false, nothing is composed, so the dialog disappears only after the caller
    // flips it.
    if (showAlert) {
        // Tapping outside or pressing back only runs onDismiss, and confirming runs it first, so
        // the flag is reset in every closing path.
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismiss()
                        onConfirm()
                    }
                ) {
                    Text("Yes")
                }
            },
            modifier = Modifier.imePadding(),
            dismissButton = {
                TextButton(onClick = { onDismiss() })
                {
                    Text("No")
                }
            },
            title = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(largeItemStartEndSpacing),
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    // The icon is marked decorative with a null description, so the title text
                    // carries the meaning.
                    Icon(
                        painter = painterResource(MaterialSymbols.warningFilled),
                        contentDescription = null,
                        tint = orange
                    )

                    Text(
                        text = title,
                        color = Color.Black
                    )
                }
            },
            text = {
                Text(
                    text = message,
                    color = Color.Black
                )
            }
        )
    }
}

@Preview
@Composable
fun WarnAlertPreview() {
    // The preview keeps the default title and back-stack confirm action.
    WarnAlert(
        navController = rememberAppNavigator(),
        showAlert = true,
        onDismiss = {},
        message = "Are you sure?"
    )
}
