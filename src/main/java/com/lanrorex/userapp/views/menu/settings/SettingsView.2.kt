package com.lanrorex.userapp.views.menu.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.navigation.AppNavigator
import kotlinx.coroutines.flow.asSharedFlow

// Collects the settings state and wires the view model's handlers into the settings content.
@Composable
fun SettingsView(
    viewModel: SettingsViewModel,
    navController: AppNavigator
) {
    OnLifecycleEvent(viewModel)
    val state by viewModel.state.collectAsState()
    // asSharedFlow hands the content a read-only view of each event stream, so it can collect
    // events but cannot emit them.
    val snackbarError = viewModel.snackbarError.asSharedFlow()
    val requestedNotificationPermission = viewModel.requestedNotificationPermission.asSharedFlow()
    val requestedCameraPermission = viewModel.requestedCameraPermission.asSharedFlow()
    // Reads the delegated state once, so the whole call below sees a single value.
    val settingsState = state

    // Arguments are passed by position, so their order must match SettingsViewContent's parameters
    // exactly. Several handlers may share a function type, so a swapped pair could still compile.
    SettingsViewContent(
        navController,
        settingsState,
        snackbarError,
        viewModel::onDismissAlerts,
        viewModel::onRetry,
        viewModel::onTimeFormatSelected,
        requestedNotificationPermission,
        viewModel::onNotificationPermissionGranted,
        viewModel::onReceiveNotificationsChanged,
        viewModel::onScanClientIp,
        viewModel.requestedLocalNetworkPermission.asSharedFlow(),
        viewModel::onLocalNetworkPermissionGranted,
        requestedCameraPermission,
        viewModel::onCameraPermissionGranted,
        viewModel::onQrScannerViewDismissed,
        viewModel::onQrScannerViewFinished,
        viewModel::onQrScannerViewFailure,
        viewModel::onManualCodeEntryDismissed,
        viewModel::onManualCodeEntryFinished,
        viewModel::onCancelConnect,
        viewModel::onFullScreen,
        viewModel::onConnectionConfigSelected,
        viewModel::onRequestDeleteConnectionConfig,
        viewModel::onConfirmDeleteConnectionConfig,
        viewModel::onDismissDeleteConnectionConfig,
        viewModel::onHideDeleteConnectionConfig,
        viewModel::onAppLanguageSelected,
    )
}
