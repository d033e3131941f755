/*
 * Composes the settings screen from a SettingsState and a set of callbacks, keeping no state of
 * its own beyond a remembered snackbar host and two remembered lambdas. Each alert is shown from a
 * field of the state, and every user action goes back out through a callback. Deleting a
 * connection config takes two steps: the list reports a request, and a non-null
 * state.pendingDeleteConfig then opens the confirmation dialog, whose confirm, dismiss and hide
 * callbacks go back to the caller. A back press closes the QR scanner or the manual code entry
 * before it leaves the screen.
 */
package com.lanrorex.userapp.views.menu.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.permissions.CameraPermission
import com.lanrorex.userapp.shared.compose.views.permissions.LocalNetworkPermission
import com.lanrorex.userapp.shared.compose.views.permissions.NotificationPermission
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.DangerAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.ErrorAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.LoadingAlert
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.SuccessAlert
import com.lanrorex.userapp.shared.models.Language
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TimeFormat
import com.lanrorex.userapp.shared.navigation.AppNavigator
import kotlinx.coroutines.flow.SharedFlow
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.connecting
import belbevex.shared.generated.resources.connection_successful
import belbevex.shared.generated.resources.delete_connection
import belbevex.shared.generated.resources.delete_connection_config_confirm
import belbevex.shared.generated.resources.not_set
import belbevex.shared.generated.resources.title_settings_view

// Settings screen: wires the permission, toast and alert components to
// their state and callbacks, builds the connection-config delete text, and
// hands the top bar and content lambdas to BaseView.

@Composable
fun SettingsViewContent(
                       navController: AppNavigator,
                       state: SettingsState,
                       snackbarError: SharedFlow<String>,
                       onDismissAlerts: () -> Unit,
                       onRetry: () -> Unit,
                       onTimeFormatSelected: (TimeFormat) -> Unit,
                       requestedNotificationPermission: SharedFlow<Boolean>,
                       onNotificationPermissionGranted: () -> Unit,
                       onReceiveNotificationsChanged: (Boolean) -> Unit,
                       onScanClientIp: () -> Unit,
                       requestedLocalNetworkPermission: SharedFlow<Boolean>,
                       onLocalNetworkPermissionGranted: () -> Unit,
                       requestedCameraPermission: SharedFlow<Boolean>,
                       onCameraPermissionGranted: () -> Unit,
                       onQrScannerViewDismissed: () -> Unit,
                       onQrScannerViewFinished: (String) -> Unit,
                       onQrScannerViewFailure: (String) -> Unit,
                       onManualCodeEntryDismissed: () -> Unit,
                       onManualCodeEntryFinished: (String) -> Unit,
                       onCancelConnect: () -> Unit,
                       onFullScreen: (Boolean) -> Unit,
                       onConnectionConfigSelected: (RobotServerConnectionConfig) -> Unit,
                       onRequestDeleteConnectionConfig: (RobotServerConnectionConfig) -> Unit,
                       onConfirmDeleteConnectionConfig: () -> Unit,
                       onDismissDeleteConnectionConfig: () -> Unit,
                       onHideDeleteConnectionConfig: () -> Unit,
                       onAppLanguageSelected: (Language?) -> Unit) {
    // Remembered so the same host survives recomposition; it goes only to BaseView, while
    // BetterToast collects snackbarError on its own.
    val snackbarHostState = remember { SnackbarHostState() }

    BetterToast(messages = snackbarError)

    // Each permission composable gets its request flow, two empty lambdas and a granted callback,
    // so only the granted outcome reaches the caller.
    LocalNetworkPermission(
        requestedLocalNetworkPermission,
        {},
        {},
        onLocalNetworkPermissionGranted,
    )

    CameraPermission(
        requestedCameraPermission,
        {},
        {},
        onCameraPermissionGranted,
    )

    NotificationPermission(
        requestedNotificationPermission,
        {},
        {},
        onNotificationPermissionGranted,
    )

    // Read during composition, because stringResource is composable and cannot be called inside
    // the remember block below.
    val connectingText = stringResource(Res.string.connecting)
    val cancelText = stringResource(Res.string.cancel)
    // Keyed on both callbacks, so the combined lambda is rebuilt only when one of them changes,
    // and LoadingAlert does not get a new onDismiss on every recomposition.
    val onDismissEvents = remember(onDismissAlerts, onCancelConnect) {
        {
            // Alerts are cleared first, then the connection attempt is cancelled; both run on the
            // same tap.
            onDismissAlerts()
            onCancelConnect()
        }
    }
    // The cancel button uses onDismissEvents, so dismissing the spinner also stops the connect;
    // the error and success alerts below only clear alerts.
    LoadingAlert(
        title = connectingText,
        dismissButtonText = cancelText,
        showAlert = state.showConnecting,
        onDismiss = onDismissEvents,
    )

    // Error / Success
    ErrorAlert(
        errorMsg = state.showError,
        onDismiss = onDismissAlerts,
        onRetry = onRetry,
    )

    // Shares onDismissAlerts with ErrorAlert, so closing either one runs the same callback.
    SuccessAlert(
        title = stringResource(Res.string.connection_successful),
        showAlert = state.showConnectionSuccessfulAlert,
        onDismiss = onDismissAlerts,
    )

    val itemToDelete = state.pendingDeleteConfig
    // First non-blank of name and service name, or "not set"; empty while nothing is pending
    val itemToDeleteName = if (itemToDelete != null) {
        // For example, name "  " and serviceName "Robot-1" give "Robot-1"; if both are null or
        // blank, the localized not_set text is used.
        listOfNotNull(
            itemToDelete.name?.takeIf { it.isNotBlank() },
            itemToDelete.serviceName?.takeIf { it.isNotBlank() },
        ).firstOrNull() ?: stringResource(Res.string.not_set)
    } else {
        // With null the dialog is hidden, but its message is still built with an empty argument,
        // because stringResource runs on every composition.
        null
    }
    // Visibility comes only from pendingDeleteConfig being non-null. onDismiss and onHide
    // are separate callbacks, so dismissing and hiding the dialog are reported as two steps.
    DangerAlert(
        showAlert = itemToDelete != null,
        onDismiss = onDismissDeleteConnectionConfig,
        onConfirm = onConfirmDeleteConnectionConfig,
        loading = state.isDeletingConnectionConfig,
        onHide = onHideDeleteConnectionConfig,
        title = stringResource(Res.string.delete_connection),
        message = stringResource(
            Res.string.delete_connection_config_confirm,
            itemToDeleteName ?: ""
        )
    )

    val viewTitle = stringResource(Res.string.title_settings_view)
    // state is a key so that the lambda is rebuilt whenever the state changes; without it, the
    // lambda would keep checking the flags of an old state.
    val onBack: () -> Unit = remember(
        onQrScannerViewDismissed,
        state,
        onManualCodeEntryDismissed,
        navController
    ) {
        {
            // The checks run in order of priority: if both showQrScanner and showManualCodeEntry
            // are true, only the scanner is dismissed, and the next back press closes the manual
            // entry.
            if (state.showQrScanner) {
                onQrScannerViewDismissed()
            } else if (state.showManualCodeEntry) {
                onManualCodeEntryDismissed()
            } else {
                // Only when no overlay is open does back leave the screen through the navigator.
                navController.tryPopBackStack()
            }
        }
    }

    // BaseView receives the title, the snackbar host, the back handler and a RowScope actions
    // lambda, and it composes Settings as its content.
    BaseView(
        navController = navController,
        title = viewTitle,
        snackbarHostState = snackbarHostState,
        onBackPressed = onBack,
        actions = { Action(navController = navController) },
    ) {
        // The permission flows and alert callbacks stay at this level; only the callbacks for list
        // and overlay actions are passed down.
        Settings(
            state = state,
            onQrScannerDismissed = onQrScannerViewDismissed,
            onQrScannerFinished = onQrScannerViewFinished,
            onQrScannerFailure = onQrScannerViewFailure,
            onManualCodeEntryDismissed = onManualCodeEntryDismissed,
            onManualCodeEntryFinished = onManualCodeEntryFinished,
            onScanClientIp = onScanClientIp,
            onConnectionConfigSelected = onConnectionConfigSelected,
            onRequestDeleteConnectionConfig = onRequestDeleteConnectionConfig,
            onTimeFormatSelected = onTimeFormatSelected,
            onReceiveNotificationsChanged = onReceiveNotificationsChanged,
            onFullScreen = onFullScreen,
            onChangeAppLanguage = onAppLanguageSelected,
        )
    }
}

/**
 * Declared on RowScope so that it can be passed directly as BaseView's actions lambda.
 */
@Composable
private fun RowScope.Action(navController: AppNavigator) {
    // The top-bar menu: printer settings, the home link, About and the bug report. BaseView draws
    // the back button itself.
    SettingsViewRowContent(navigator = navController)
}

/**
 * Forwards under new names, for example onScanClientIp becomes onConnectionConfigAdd and
 * onRequestDeleteConnectionConfig becomes onConnectionConfigDelete. That delete callback only
 * requests a deletion; the actual confirmation happens in the DangerAlert above.
 */
@Composable
private fun Settings(state: SettingsState,
                     onQrScannerDismissed: () -> Unit,
                     onQrScannerFinished: (String) -> Unit,
                     onQrScannerFailure: (String) -> Unit,
                     onManualCodeEntryDismissed: () -> Unit,
                     onManualCodeEntryFinished: (String) -> Unit,
                     onScanClientIp: () -> Unit,
                     onConnectionConfigSelected: (RobotServerConnectionConfig) -> Unit,
                     onRequestDeleteConnectionConfig: (RobotServerConnectionConfig) -> Unit,
                     onTimeFormatSelected: (TimeFormat) -> Unit,
                     onReceiveNotificationsChanged: (Boolean) -> Unit,
                     onFullScreen: (Boolean) -> Unit,
                     onChangeAppLanguage: (Language?) -> Unit) {
    // The settings list is always composed; the scanner and manual entry draw over it.
    SettingsViewContentBody(
        state = state,
        onQrScannerClose = onQrScannerDismissed,
        onQrCodeFound = onQrScannerFinished,
        onQrScannerError = onQrScannerFailure,
        onManualCodeBack = onManualCodeEntryDismissed,
        onManualCodeSubmit = onManualCodeEntryFinished,
        onConnectionConfigAdd = onScanClientIp,
        onConnectionConfigSelected = onConnectionConfigSelected,
        onConnectionConfigDelete = onRequestDeleteConnectionConfig,
        onTimeFormatSelected = onTimeFormatSelected,
        onReceiveNotificationsChanged = onReceiveNotificationsChanged,
        onFullScreenChanged = onFullScreen,
        onLanguageConfirmed = onChangeAppLanguage,
    )
}
