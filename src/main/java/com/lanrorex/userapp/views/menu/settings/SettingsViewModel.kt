/*
 * Drives the settings screen: it holds a SettingsState flow for the UI to render, one-shot flows
 * that ask the UI to request local network, camera or notification permission or to show an error
 * snackbar, and a handler for each user action. The robot server connection runs as a chain:
 * onScanClientIp leads through the permission callbacks to the QR scanner or, on Desktop, to
 * manual code entry. The scanned or typed text then reaches connectToRobotServer, which parses it
 * and either connects by mDNS service name and password or validates an access code. Connection
 * attempts run in connectCoroutinesScope so onCancelConnect can stop them, while other work runs
 * in viewModelScope. The global AppViewModel.ssAllowClientToReconnectToServer flag is turned off
 * during a manual service-name connect and turned back on afterwards, on cancel and on destroy.
 */
package com.lanrorex.userapp.views.menu.settings

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.AppViewModel
import com.lanrorex.userapp.shared.analytics.FirebaseAnalyticsTracker
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.compose.views.permissions.isCameraPermissionGranted
import com.lanrorex.userapp.shared.compose.views.permissions.isNotificationPermissionGranted
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.Language
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TimeFormat
import com.lanrorex.userapp.shared.models.sortedForDisplay
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.services.IMdnsService
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.grpc.auth.IAuthGrpcService
import com.lanrorex.userapp.shared.services.grpc.contact.IContactGrpcService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import com.lanrorex.userapp.shared.utility.isVPNEnabled
import com.lanrorex.userapp.shared.utility.openAppSettings
import io.github.aakira.napier.Napier
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.protocol.Breadcrumb
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.invalid_ip_address_format
import belbevex.shared.generated.resources.invalid_password_format
import belbevex.shared.generated.resources.invalid_qr_data
import belbevex.shared.generated.resources.no_ip_found_for_service_name
import belbevex.shared.generated.resources.service_not_found_name

/**
 * Registers listeners on the coms client in init and removes them in onDestroy; the three internal
 * dependencies are visible to other code in the same module.
 */
class SettingsViewModel(
    internal val multiRobotComsClient: IMultiRobotComsClient,
    internal val utilityService: IUtilityService,
    private val mdnsService: IMdnsService,
    private val authService: IAuthGrpcService,
    internal val contactGrpcService: IContactGrpcService,
    private val oldPrintTaskRepository: IOldPrintTaskRepository,
) : ViewModelWithLifecycle() {
    /**
     * Holds all screen state. Most writes copy the current value, while refreshConnectionState,
     * the delete handlers and onCancelConnect use update, which repeats the copy until no other
     * write has come in between.
     */
    private val _state = MutableStateFlow(SettingsState())
    val state = _state
    /**
     * With no replay and no extra buffer, a message emitted while nothing collects is dropped, and
     * emit suspends until every active collector has taken it.
     */
    private val _snackbarError = MutableSharedFlow<String>()
    val snackbarError = _snackbarError
    /**
     * The emitted Boolean differs by flow: iOS and Android emit false here, while the camera and
     * notification requests emit true, so collectors act on the emission itself.
     */
    private val _requestedLocalNetworkPermission = MutableSharedFlow<Boolean>()
    val requestedLocalNetworkPermission = _requestedLocalNetworkPermission

    private val _requestedCameraPermission = MutableSharedFlow<Boolean>()
    val requestedCameraPermission = _requestedCameraPermission

    private val _requestedNotificationPermission = MutableSharedFlow<Boolean>()
    val requestedNotificationPermission = _requestedNotificationPermission

    // Use a cancellable scope for multi-attempt connection flows so we can cancel in-flight work.
    private var connectCoroutinesScope = Utility.getNewCoroutineScope()

    /**
     * The listeners are registered before the first refresh, so status changes and errors reported
     * from then on reach the state and the snackbar.
     */
    init {
        super.onCreate()
        multiRobotComsClient.addClientConnectionStatusListener(
            ::onClientConnectionStatus
        )
        multiRobotComsClient.addClientErrorListener(
            ::onError
        )

        refreshConnectionState()
    }

    /**
     * Copies the active config and the display-sorted list of saved configs from the global
     * AppState.userSettings. It does no saving itself, so callers run it after any call that
     * changes the saved configs.
     */
    internal fun refreshConnectionState() {
        val current = AppState.userSettings.currentRobotServerConnectionConfig
        val sorted = AppState.userSettings.robotServerConnectionConfigs.sortedForDisplay()
        _state.update {
            it.copy(
                currentConnectionConfig = current,
                connectionConfigs = sorted,
            )
        }
    }
    /**
     * Re-reads everything that can change while the screen is hidden: the saved configs, the
     * client's current connection status, notification permission and VPN state.
     */
    override fun onResume() {
        super.onResume()
        refreshConnectionState()
        _state.value = _state.value.copy(
            ssConnectionStatus = multiRobotComsClient.clientConnectionStatus,
            enableReceiveNotifications = isNotificationPermissionGranted(),
            showVpnWarning = isVPNEnabled()
        )
        if (platform == Platform.iOS) {
            // On iOS only, a second VPN reading is taken 100 ms later on the io dispatcher and
            // overwrites the value that was just set.
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                delay(100) // Re-check the VPN state after a short delay
                _state.value = _state.value.copy(
                    showVpnWarning = isVPNEnabled()
                )
            }
        }
    }

    /**
     * Removal relies on bound references to the same function on the same instance comparing
     * equal, so the client can find the listeners that were added in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        multiRobotComsClient.removeClientConnectionStatusListener(
            ::onClientConnectionStatus
        )
        multiRobotComsClient.removeClientErrorListener(
            ::onError
        )
        // Cancelling throws a CancellationException into any running connectToRobotServer, whose
        // catch blocks then clear showConnecting.
        try {
            connectCoroutinesScope.cancel()
        } catch (e: Exception) {
            Napier.w("Failed to cancel connect scope", e)
        }
        // Leaving the screen always restores auto-reconnect, even if a manual connect flow
        // never reached its finally block.
        AppViewModel.ssAllowClientToReconnectToServer = true
    }

    /**
     * Suspends the caller until the snackbar message is delivered; exceptionMessage supplies the
     * text that is shown.
     */
    internal suspend fun showSnackbarError(exception: Exception) {
        withContext(Utility.CoroutineContextProvider.io) {
            _snackbarError.emit(exception.exceptionMessage)
        }
    }

    /**
     * Called by the coms client on each status change; the status is stored unchanged for the UI.
     */
    internal fun onClientConnectionStatus(connectionStatus: SSClientConnectionStatusEnum) {
        _state.value = _state.value.copy(ssConnectionStatus = connectionStatus)
    }

    /**
     * The client's error callback is not suspending, so a coroutine is launched to emit the
     * snackbar message.
     */
    internal fun onError(exception: Exception) {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            showSnackbarError(exception)
        }
    }


    // region connect to robot server


    /**
     * Connect to a robot server using the scanned or entered [qrDataString].
     * @param qrDataString JSON-encoded [RobotServerConnectionConfig].
     */
    private suspend fun connectToRobotServer(qrDataString: String) {
        // The outer try handles failures before any connection attempt: bad JSON, an unknown
        // service name, a missing or invalid IP, and input that fits neither branch.
        try {
            // Parse as JSON RobotServerConnectionConfig
            val robotServerConnectionConfig = Utility.jsonConfig.decodeFromString(
                RobotServerConnectionConfig.serializer(), qrDataString
            )

            val serviceName = robotServerConnectionConfig.serviceName
            val password = robotServerConnectionConfig.password
            val accessCode = robotServerConnectionConfig.accessCode
            Napier.i("robotServerConnectionConfig received (serviceName set)")

            // Branch order sets priority: a config with service name, password and access code all
            // filled in goes to the service-name branch, and its access code is ignored.
            when {
                !serviceName.isNullOrBlank() && !password.isNullOrBlank() -> {
                    // Resolve the discovered mDNS service by name, then get its IP
                    val service = AppState.getMdnsServices().firstOrNull {
                        // Exact name match against the services currently held in AppState; a name
                        // that has not been discovered yet fails with the not-found message.
                        it.name == serviceName
                    } ?: throw Exception(
                        getString(
                            Res.string.service_not_found_name,
                            serviceName
                        )
                    )
                    // The name is resolved again to get its IP; a null result ends the flow with
                    // the no-IP message.
                    val serverIp = mdnsService.getServiceIpAddress(service.name)
                        ?: throw Exception(
                            getString(
                                Res.string.no_ip_found_for_service_name,
                                serviceName
                            )
                        )

                    Napier.i("serverIp: $serverIp")
                    if (!Utility.isValidIp(serverIp)) {
                        throw Exception(getString(Res.string.invalid_ip_address_format))
                    }
                    if (password.isBlank()) {
                        throw Exception(getString(Res.string.invalid_password_format))
                    }

                    // The connecting state is shown only after all checks pass, so validation
                    // failures never show it.
                    _state.value = _state.value.copy(showConnecting = true)
                    try {
                        // Keep the client from auto-reconnecting during this manual flow
                        AppViewModel.ssAllowClientToReconnectToServer = false

                        // The existing connection is dropped first, and the flow waits 2 seconds
                        // before the first attempt.
                        multiRobotComsClient.disconnectFromServer()
                        delay(2000L)

                        // Retry with a 2s delay; each attempt times out after 10s.
                        Utility.retry<Unit>(2, 2000L) {
                            // withTimeout throws TimeoutCancellationException when an attempt runs
                            // longer than 10 seconds.
                            withTimeout(10000L) {
                                multiRobotComsClient.connectToServer(robotServerConnectionConfig)
                            }
                        }

                        // After a successful connection, save the config
                        val updatedConfig = robotServerConnectionConfig.copy(
                            serviceName = serviceName,
                        )
                        // The config is saved only after the connection succeeds. The true
                        // argument is passed here and in the access-code branch, but not in
                        // onConnectionConfigSelected.
                        utilityService.setRobotServerConnectionConfig(updatedConfig, true)

                        refreshConnectionState()
                        FirebaseAnalyticsTracker.logEvent("settings_config_added", "mode" to "service_name")

                        _state.value = _state.value.copy(
                            showConnecting = false,
                            showConnectionSuccessfulAlert = true
                        )
                    } catch (e: Exception) {
                        // TimeoutCancellationException is a subclass of CancellationException, so
                        // the check excludes it. A cancel from onCancelConnect or onDestroy only
                        // hides the spinner, while a timeout shows its message as an error.
                        if (e is CancellationException && e !is TimeoutCancellationException) {
                            // User cancelled - don't treat as error
                            Napier.i("Connection attempt cancelled")
                            _state.value = _state.value.copy(
                                showConnecting = false,
                            )
                        } else {
                            Napier.e("Failed to connect to robot server", e)
                            _state.value = _state.value.copy(
                                showConnecting = false,
                                showError = e.exceptionMessage,
                            )
                        }
                    } finally {
                        // Re-enable auto-reconnect after our attempt completes
                        AppViewModel.ssAllowClientToReconnectToServer = true
                    }
                }

                // Reached only when the service-name branch does not match and the access code is
                // not blank. The server validates the code, and the returned organization's name
                // and id are stored on the saved config.
                !accessCode.isNullOrBlank() -> {
                    _state.value = _state.value.copy(showConnecting = true)
                    try {
                        val organizationInfo = authService.validateAccessCode(accessCode)
                        Napier.i("organizationInfo: $organizationInfo")
                        val id = organizationInfo.id
                        val configWithService = robotServerConnectionConfig.copy(
                            serviceName = organizationInfo.name,
                            organizationId = id,
                        )
                        utilityService.setRobotServerConnectionConfig(configWithService, true)

                        refreshConnectionState()
                        FirebaseAnalyticsTracker.logEvent("settings_config_added", "mode" to "access_code")

                        _state.value = _state.value.copy(
                            showConnecting = false,
                            showConnectionSuccessfulAlert = true
                        )
                    } catch (e: Exception) {
                        // In this branch every CancellationException, a timeout included, only
                        // clears the spinner, and the auto-reconnect flag is never touched.
                        if (e is CancellationException) {
                            Napier.i("Access code validation cancelled")
                            _state.value = _state.value.copy(showConnecting = false)
                        } else {
                            Napier.e("Failed to validate access code", e)
                            _state.value = _state.value.copy(
                                showConnecting = false,
                                showError = e.exceptionMessage,
                            )
                        }
                    }
                }

                else -> {
                    // The raw input goes into the message, so the error shows what was scanned or
                    // entered.
                    throw Exception(getString(Res.string.invalid_qr_data, qrDataString))
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown outside the two inner try blocks get here, because those
            // blocks catch everything themselves.
            if (e is CancellationException) {
                // User cancelled - don't treat as error
                Napier.i("Connection flow cancelled")
                _state.value = _state.value.copy(
                    showConnecting = false,
                )
            } else {
                Napier.e("Failed to connect to robot server 2", e)
                _state.value = _state.value.copy(
                    showConnecting = false,
                    showError = e.exceptionMessage,
                )
            }
        }
    }


    /**
     * Dismiss the snackbar, reset loading, and error states.
     */
    fun onDismissAlerts() {
        // Clears all three dialog states at once. It does not stop a running connect, so a later
        // result can set them again.
        _state.value = _state.value.copy(showConnecting = false, showError = null, showConnectionSuccessfulAlert = false)
    }

    /**
     * Retry the connection by starting the scan flow again.
     */
    fun onRetry() {
    // Restarts the whole chain from the permission step instead of reusing the last scanned text.
    onScanClientIp()
    }


    /**
     * The state changes at once. The setting is saved in the background as a copy of the global
     * user settings with only timeFormat replaced.
     */
    fun onTimeFormatSelected(timeFormat: TimeFormat) {
        _state.value = _state.value.copy(timeFormat = timeFormat)
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            utilityService.saveUserSettings(AppState.userSettings.copy(timeFormat = timeFormat))
        }
    }

    /**
     * Delegates entirely to appLanguageSelectedAction on the io dispatcher; the state is not
     * touched here.
     */
    fun onAppLanguageSelected(language: Language?) {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            appLanguageSelectedAction(language)
        }
    }

    /**
     * Unlike the language setting, the state changes before fullScreenAction runs on io.
     */
    fun onFullScreen(fullScreen: Boolean) {
        // Update UI state immediately
        _state.value = _state.value.copy(fullScreen = fullScreen)
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            fullScreenAction(fullScreen)
        }
    }

    /**
     * Entry point of the connect chain. A failure to add the Sentry breadcrumb is logged and never
     * stops the flow.
     */
    fun onScanClientIp() {
        // Analytics + Sentry breadcrumb
        FirebaseAnalyticsTracker.logEvent("settings_qr_tapped")
        try {
            val breadcrumb = Breadcrumb().apply {
                message = if (platform == Platform.Desktop) {
                    "Access code flow initiated (Desktop: local network -> manual entry)"
                } else {
                    "QR/access code flow initiated on $platform"
                }
                category = "scanner"
                type = "user-interaction"
            }
            Sentry.addBreadcrumb(breadcrumb)
        } catch (e: Exception) {
            Napier.e("Failed to add Sentry breadcrumb", e)
        }

        // Desktop goes straight to onLocalNetworkPermissionGranted. iOS and Android ask the UI to
        // request local network permission, and onLocalNetworkPermissionGranted continues the
        // chain from there.
        when (platform) {
            Platform.Desktop -> {
                // Desktop: no local network permission to request
                onLocalNetworkPermissionGranted()
            }
            Platform.iOS -> {
                viewModelScope.launch {
                    _requestedLocalNetworkPermission.emit(false)
                }
            }
            Platform.Android -> {
                viewModelScope.launch {
                    _requestedLocalNetworkPermission.emit(false)
                }
            }
        }
    }

    /**
     * On Desktop the camera is skipped and showManualCodeEntry switches the UI to manual
     * entry. On other platforms the AppState flag is set here only when camera permission is
     * already held.
     */
    fun onLocalNetworkPermissionGranted() {
        // Desktop: skip the camera permission request and go to manual entry.
        if (platform == Platform.Desktop) {
            // The global flag is set on Desktop as well, before manual entry is shown.
            AppState.localNetworkPermissionGrantedFromSettingsView.value = true
            _state.value = _state.value.copy(showManualCodeEntry = true)
            return
        }

        // Without camera permission, the UI is asked to request it and the flag is not set here;
        // onCameraPermissionGranted does not set it either.
        if (!isCameraPermissionGranted()) {
            Napier.i("Requesting camera permission...")
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                _requestedCameraPermission.emit(true)
            }
        } else {
            AppState.localNetworkPermissionGrantedFromSettingsView.value = true
            onCameraPermissionGranted()
        }
    }

    /**
     * Sets showQrScanner to open the scanner. The scanner reports back through
     * onQrScannerViewFinished, onQrScannerViewFailure or onQrScannerViewDismissed.
     */
    fun onCameraPermissionGranted() {
        // Breadcrumb - camera permission granted, opening QR scanner
        try {
            Sentry.addBreadcrumb(
                Breadcrumb().apply {
                    message = "Camera permission granted, opening QR scanner (QRKit on $platform)"
                    category = "scanner"
                    type = "user-interaction"
                },
            )
        } catch (e: Exception) {
            Napier.e("Failed to add Sentry breadcrumb", e)
        }
        // Show the QR scanner
        _state.value = _state.value.copy(showQrScanner = true)
    }

    // Callback when the QR scanner view is dismissed
    fun onQrScannerViewDismissed() {
        try {
            Sentry.addBreadcrumb(
                Breadcrumb().apply {
                    message = "QR scanner dismissed by user"
                    category = "scanner"
                    type = "user-interaction"
                },
            )
        } catch (e: Exception) {
            Napier.e("Failed to add Sentry breadcrumb", e)
        }
        // Only hides the scanner; no connect is started.
        _state.value = _state.value.copy(showQrScanner = false)
    }

    fun onQrScannerViewFinished(qrText: String) {
        Napier.i("onQrScannerViewFinished")
        FirebaseAnalyticsTracker.logEvent("settings_qr_scanned")
        try {
            Sentry.addBreadcrumb(
                Breadcrumb().apply {
                    message = "QR code successfully scanned (${qrText.length} chars via QRKit)"
                    category = "scanner"
                    type = "user-interaction"
                },
            )
        } catch (e: Exception) {
            Napier.e("Failed to add Sentry breadcrumb", e)
        }
        // The text is passed unchanged to connectToRobotServer in the connect scope, not in
        // viewModelScope, so onCancelConnect can stop it.
        connectCoroutinesScope.launch { connectToRobotServer(qrText) }
    }
    fun onQrScannerViewFailure(error: String) {
        Napier.e("onQrScannerViewFailure: $error")
        // Capture scanner errors to Sentry
        try {
            // Only the length of the error is tagged; the error text itself is carried in the
            // exception message.
            Sentry.captureException(Exception("QR Scanner Error: $error")) { scope ->
                scope.setTag("scanner.error_source", "qrscanner_callback")
                scope.setTag("scanner.library", "qrkit")
                scope.setTag("error_length", error.length.toString())
            }
        } catch (e: Exception) {
            Napier.e("Failed to capture Sentry exception", e)
        }
        // The raw scanner error string becomes the snackbar text.
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            showSnackbarError(Exception(error))
        }
    }

    fun onManualCodeEntryDismissed() {
        // User cancelled manual entry - reset to initial state
        _state.value = _state.value.copy(showManualCodeEntry = false)
    }

    /**
     * Only the length of the code is logged, never the code itself.
     */
    fun onManualCodeEntryFinished(accessCode: String) {
        // Called with the entered code from the manual entry UI
        Napier.i("onManualCodeEntryFinished")
        FirebaseAnalyticsTracker.logEvent("settings_manual_code_entered")
        try {
            Sentry.addBreadcrumb(
                Breadcrumb().apply {
                    message = "Manual access code entered (${accessCode.length} chars)"
                    category = "scanner"
                    type = "user-interaction"
                },
            )
        } catch (e: Exception) {
            Napier.e("Failed to add Sentry breadcrumb", e)
        }
        // Build a JSON-config equivalent (same format as QR) and call existing flow
        val configJson = Utility.jsonConfig.encodeToString(
            RobotServerConnectionConfig.serializer(),
            RobotServerConnectionConfig(null, null, accessCode, null, null)
        )
        // Remove manual-entry UI state immediately
        _state.value = _state.value.copy(showManualCodeEntry = false)
        // Uses the same connect scope as the QR path, so cancel stops a manual entry in the same
        // way.
        connectCoroutinesScope.launch { connectToRobotServer(configJson) }
    }

    // endregion
    fun onReceiveNotificationsChanged(enable: Boolean) {
        // Three cases. Enabling without permission asks the UI to request it and leaves the toggle
        // unchanged until onNotificationPermissionGranted runs. Enabling with permission turns the
        // toggle on. Disabling turns it off and opens the app settings on iOS and Android.
        if (enable && !isNotificationPermissionGranted()) {
            Napier.i("Requesting notification permission...")
            viewModelScope.launch(Utility.CoroutineContextProvider.main) {
                _requestedNotificationPermission.emit(true)
            }
        } else if (enable && isNotificationPermissionGranted()) {
            _state.value = _state.value.copy(enableReceiveNotifications = true)
        } else {
            // Notifications turned off, so update the UI state
            _state.value = _state.value.copy(enableReceiveNotifications = false)
            // Open the app settings, except on Desktop
            if (platform != Platform.Desktop) {
                openAppSettings()
            }
        }
    }

    fun onNotificationPermissionGranted() {
        _state.value = _state.value.copy(enableReceiveNotifications = true)
    }

    fun onCancelConnect() {
        try {
            // Any running connectToRobotServer receives a CancellationException; in the
            // service-name branch its finally block restores auto-reconnect.
            connectCoroutinesScope.cancel()
        } catch (e: Exception) {
            Napier.w("Failed to cancel connect scope", e)
        }
        // Recreate a fresh scope so subsequent connects still work.
        connectCoroutinesScope = Utility.getNewCoroutineScope()

        // Optimistically update UI so user sees loading stop immediately.
        _state.update { it.copy(showConnecting = false) }

        // Best effort cleanup off the main thread.
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            // The disconnect and the re-enabling of auto-reconnect run even when no connect was in
            // progress.
            multiRobotComsClient.disconnectFromServer()
            AppViewModel.ssAllowClientToReconnectToServer = true
        }
    }

    /**
     * Switching to a saved config saves it without the true flag and then refreshes. Failures go
     * to the snackbar, not the error dialog.
     */
    fun onConnectionConfigSelected(config: RobotServerConnectionConfig) {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            try {
                utilityService.setRobotServerConnectionConfig(config)
                refreshConnectionState()
            } catch (e: Exception) {
                Napier.e("Failed to select robot server connection config", e)
                showSnackbarError(e)
            }
        }
    }

    /**
     * First step of a two-step delete: the config is only stored as pending, so the UI can ask for
     * confirmation.
     */
    fun onRequestDeleteConnectionConfig(config: RobotServerConnectionConfig) {
        _state.update { it.copy(pendingDeleteConfig = config) }
    }

    fun onDismissDeleteConnectionConfig() {
        // While a delete is running, the pending config is kept, so the confirmation cannot be
        // dismissed in the middle of a delete.
        if (_state.value.isDeletingConnectionConfig) return
        _state.update { it.copy(pendingDeleteConfig = null) }
    }

    /**
     * Unlike the dismiss path, this clears both the pending config and the running flag with no
     * check.
     */
    fun onHideDeleteConnectionConfig() {
        _state.update { it.copy(pendingDeleteConfig = null, isDeletingConnectionConfig = false) }
    }

    /**
     * The guards make confirmation idempotent: a second tap while a delete runs, or a tap with
     * nothing pending, does nothing.
     */
    fun onConfirmDeleteConnectionConfig() {
        val current = _state.value
        if (current.isDeletingConnectionConfig) return
        val target = current.pendingDeleteConfig ?: return

        // The running flag is set before launching, so a repeat tap sees it. Nothing in this
        // method clears it; onHideDeleteConnectionConfig resets it.
        _state.update { it.copy(isDeletingConnectionConfig = true) }

        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            // target was captured before the launch, so a later change to pendingDeleteConfig does
            // not change which config is deleted.
            confirmDeleteConnectionConfigAction(target)
        }
    }
}
