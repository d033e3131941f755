package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.runtime.Composable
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
 * By default, exiting without saving pops the back stack through navigator. Callers passing their
 * own onExitWithoutSaving still have to supply navigator.
 */
@Composable
fun ExitWithoutSavingAlert(
    navigator: AppNavigator,
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onExitWithoutSaving: () -> Unit = { navigator.tryPopBackStack() },
    onSave: () -> Unit
) {
    // The exit-without-saving action is bound to the negative click but labelled through
    // neutralButtonText. onConfirm is a no-op here.
    TripleButtonAlert(
        showAlert = showAlert,
        title = stringResource(Res.string.exit),
        message = stringResource(Res.string.are_you_sure_you_want_to_leave_without_saving),
        showSuccessMessage = {
            ExitWithoutSavingAlertContent()
        },
        onDismiss = onDismiss,
        onConfirm = {},
        onNegativeButtonClick = onExitWithoutSaving,
        onPositiveButtonClick = onSave,
        neutralButtonText = stringResource(Res.string.exit_without_saving),
        positiveButtonText = stringResource(Res.string.save),
        confirmButtonColor = red
    )
}

@LightDarkPreview
@Composable
fun ExitWithoutSavingAlertPreview() {
    val navigator = rememberAppNavigator()
    // A no-op exit keeps the preview from popping the back stack.
    ExitWithoutSavingAlert(
        navigator = navigator,
        showAlert = true,
        onDismiss = {},
        onExitWithoutSaving = {},
        onSave = {}
    )
}
