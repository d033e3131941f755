/*
 * Asks the user to confirm leaving a screen with unsaved changes, offering cancel, exit without
 * saving, and save. It only supplies strings, an icon and callbacks to TripleButtonAlert, which
 * draws the dialog. Whether the dialog shows depends entirely on the caller, through showAlert and
 * onDismiss. By default, exiting pops the navigator's back stack.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.orange
import org.jetbrains.compose.resources.painterResource
import com.lanrorex.userapp.shared.compose.ui.theme.red
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.are_you_sure_you_want_to_leave_without_saving
import belbevex.shared.generated.resources.exit
import belbevex.shared.generated.resources.exit_without_saving
import belbevex.shared.generated.resources.save

/**
 * The navigator is used only by the default exit action. When onExitWithoutSaving is overridden,
 * the navigator is not used.
 */
@Composable
fun ExitWithoutSavingAlert(
    navigator: AppNavigator,
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onExitWithoutSaving: () -> Unit = { navigator.tryPopBackStack() },
    onSave: () -> Unit
) {
    // The exit-without-saving action is the neutral button, labelled through
    // neutralButtonText. Cancel only closes the alert.
    TripleButtonAlert(
        showAlert = showAlert,
        title = stringResource(Res.string.exit),
        description = stringResource(Res.string.are_you_sure_you_want_to_leave_without_saving),
        icon = {
            ExitWithoutSavingAlertContent()
        },
        onDismiss = onDismiss,
        onCancelButton = {},
        onNeutralButton = onExitWithoutSaving,
        onPositiveButton = onSave,
        neutralButtonText = stringResource(Res.string.exit_without_saving),
        positiveButtonText = stringResource(Res.string.save),
        neutralButtonColor = red
    )
}

@LightDarkPreview
@Composable
fun ExitWithoutSavingAlertPreview() {
    // The preview replaces every action with a no-op, so the remembered navigator only fills the
    // required parameter and no navigation happens.
    val navigator = rememberAppNavigator()
    ExitWithoutSavingAlert(
        navigator = navigator,
        showAlert = true,
        onDismiss = {},
        onExitWithoutSaving = {},
        onSave = {}
    )
}

/**
 * The warning sign beside the alert's title.
 */
@Composable
fun ExitWithoutSavingAlertContent() {
    // The null contentDescription makes accessibility services skip the icon, leaving the title
    // and description to carry the meaning.
    Icon(
        painter = painterResource(MaterialSymbols.warningFilled),
        contentDescription = null,
        tint = orange
    )
}
