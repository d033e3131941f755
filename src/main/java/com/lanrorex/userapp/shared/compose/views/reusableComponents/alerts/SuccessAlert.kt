/*
 * Shows a Material 3 success dialog with a green check icon beside the title, a message and an OK
 * button. The caller owns visibility: the dialog exists only while showAlert is true, and
 * onDismiss must set that flag false for it to close. Title and message fall back to localized
 * string resources when not supplied.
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
import com.lanrorex.userapp.shared.compose.ui.theme.swampGreen
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.success
import belbevex.shared.generated.resources.the_action_was_successful

@Composable
fun SuccessAlert(
    title: String = stringResource(Res.string.success),
    message: String = stringResource(Res.string.the_action_was_successful),
    showAlert: Boolean,
    onDismiss: () -> Unit,
    canDismissOnTouchOutside: Boolean = true
) {
    // When showAlert is false nothing is composed, so no dialog state survives between showings.
    if (showAlert) {
        AlertDialog(
            onDismissRequest = {
                if (canDismissOnTouchOutside) {
                    // onDismissRequest fires on outside taps and the back gesture; with
                    // canDismissOnTouchOutside false these are ignored and OK is the only way to
                    // close.
                    onDismiss()
                }
            },
            modifier = Modifier.imePadding(),
            confirmButton = {
                TextButton(
                    onClick = onDismiss
                ) {
                    Text("OK")
                }
            },
            title = {
                // Check icon next to the title text
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(largeItemStartEndSpacing)
                ) {
                    // A null contentDescription marks the icon as decorative, since the title text
                    // beside it carries the meaning.
                    Icon(
                        painter = painterResource(MaterialSymbols.checkFilled),
                        contentDescription = null,
                        tint = swampGreen
                    )
                    // Title and message use fixed black text rather than a theme color.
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
            },
        )
    }
}

@Preview
@Composable
fun SuccessAlertPreview() {
    // The preview's onDismiss does nothing, so the dialog stays open, and the title comes from the
    // default string.
    SuccessAlert(
        message = "Request has been sent successfully!",
        showAlert = true,
        onDismiss = {  }
    )

}
