/*
 * Renders a Material 3 alert that asks the user to update by hand and offers a button to the
 * matching store or downloads page. The body text and the confirm label both follow the shared
 * updateSource value, with one branch per source. The caller controls visibility through errorMsg
 * and reacts through two callbacks: onDismiss for closing, and onDismiss followed by openLink for
 * the confirm button. A preview composes it with a sample message.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemStartEndSpacing
import com.lanrorex.userapp.shared.utility.UpdateSource
import com.lanrorex.userapp.shared.utility.updateSource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.close
import belbevex.shared.generated.resources.download
import belbevex.shared.generated.resources.open_app_store
import belbevex.shared.generated.resources.open_play_store
import belbevex.shared.generated.resources.unable_to_check_for_updates_android
import belbevex.shared.generated.resources.unable_to_check_for_updates_downloads
import belbevex.shared.generated.resources.unable_to_check_for_updates_ios
import belbevex.shared.generated.resources.update_manually

/**
 * Shows the manual-update dialog while errorMsg is non-null; otherwise it draws nothing. The
 * error text itself is not displayed, only the wording for the update source.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FailedUpdateAlert(errorMsg: String?, onDismiss: () -> Unit, openLink: () -> Unit) {
    // The dialog keeps no visibility state of its own, so it stays on screen until a later
    // recomposition passes a null errorMsg, whatever the callbacks do.
    errorMsg?.let {
        // Tapping outside and the close button dismiss; the confirm button dismisses, then opens
        // the store or downloads page.
        AlertDialog(
            onDismissRequest = onDismiss,
            modifier = Modifier.imePadding(),
            title = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(largeItemStartEndSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription leaves this icon unannounced by accessibility
                    // services, because the title text beside it carries the meaning.
                    Icon(
                        painter = painterResource(MaterialSymbols.downloadFilled),
                        contentDescription = null,
                        tint = darkBlue
                    )
                    // Colors are set to black here and in the body, so these texts ignore the
                    // dialog's theme content colors.
                    Text(text = stringResource(Res.string.update_manually), color = Color.Black)
                }
            },
            text = {
                Text(
                    when (updateSource) {
                        // Because it is used as a value, this when must cover every case of
                        // updateSource's type. Adding a source therefore breaks compilation here
                        // and in the button label until both get a string.
                        UpdateSource.PLAY_STORE -> stringResource(Res.string.unable_to_check_for_updates_android)
                        UpdateSource.APP_STORE -> stringResource(Res.string.unable_to_check_for_updates_ios)
                        UpdateSource.DOWNLOAD_PAGE -> stringResource(Res.string.unable_to_check_for_updates_downloads)
                    }, color = Color.Black
                )
            },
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
                    // Uses a tighter 4.dp gap than the title row, which uses
                    // largeItemStartEndSpacing.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // No tint is given, so the icon takes the button's content color, darkBlue
                        // from textButtonColors, matching the label.
                        Icon(
                            painter = painterResource(MaterialSymbols.downloadFilled),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                        Text(
                            when (updateSource) {
                                UpdateSource.PLAY_STORE -> stringResource(Res.string.open_play_store)
                                UpdateSource.APP_STORE -> stringResource(Res.string.open_app_store)
                                UpdateSource.DOWNLOAD_PAGE -> stringResource(Res.string.download)
                            }
                        )
                    }
                }
            },
            dismissButton = {
                TextButton(
                    onClick = onDismiss
                ) {
                    // Closing only dismisses; unlike the confirm button, it never calls openLink.
                    Text(stringResource(Res.string.close))
                }
            }
        )
    }
}

/**
 * The preview needs a non-null errorMsg, since null would compose nothing.
 */
@Preview
@Composable
fun FailedUpdateAlertPreview() {
    FailedUpdateAlert(
        errorMsg = "An error occurred",
        onDismiss = {},
        openLink = {}
    )
}
