/*
 * Coordinates app-wide state. It loads saved user settings at startup and works out which tabs to
 * show from the current robot server connection config. It also keeps the robot server socket
 * connected while the app is resumed. Coroutines launched in init collect shared AppState flows
 * and hand each value to a helper collector or to this class's internal methods. onResume starts a
 * one-second reconnect loop, a daily registration timer, an hourly remote-config timer and mDNS
 * discovery; onPause cancels them and closes the socket and the gRPC channels.
 * sendFbInstallationId is reached from many paths and uses a mutex and a dedupe key, so repeated
 * calls for the same organization and IDs send once unless forced.
 */
package com.lanrorex.userapp

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.connectivity.IConnectivityMonitor
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.SEED_MOCK_PRINTS
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.mock.MockPrintDataSeeder
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrintNotificationActionParser
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.models.ss.SSServerMessage
import com.lanrorex.userapp.shared.notification.PushRegistrationIdentity
import com.lanrorex.userapp.shared.services.IMdnsService
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.MdnsDiscoveryLifecycle
import com.lanrorex.userapp.shared.services.grpc.auth.IAuthGrpcService
import com.lanrorex.userapp.shared.services.grpc.contact.IContactGrpcService
import com.lanrorex.userapp.shared.services.grpc.print.IPrintGrpcService
import com.lanrorex.userapp.shared.services.printer.IPrinterService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.CancellableTimer
import com.lanrorex.userapp.shared.utility.FirebaseUtils
import com.lanrorex.userapp.shared.utility.IUpdateChecker
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Robot tabs need both a service name and a password, and the prints tab follows them; without
 * them, the prints tab needs only an access code. Example: a config with a blank password and
 * access code "abc" gives showRobotTabs = false and showPrintsTab = true. A null config hides
 * both, because isNullOrBlank on a null property is true.
 */
fun AppViewModelState.withTabsFor(config: RobotServerConnectionConfig?): AppViewModelState {
    val showRobotTabs = !config?.serviceName.isNullOrBlank() && !config?.password.isNullOrBlank()
    return copy(
        showRobotTabs = showRobotTabs,
        showPrintsTab = if (showRobotTabs) true else !config?.accessCode.isNullOrBlank(),
    )
}

/**
 * init registers three listeners on multiRobotComsClient and calls printerService.startMainTask.
 * onDestroy removes those listeners and calls printerService.destroy on a new scope.
 */
class AppViewModel(
    internal val utilityService: IUtilityService,
    internal val multiRobotComsClient: IMultiRobotComsClient,
    private val connectivityMonitor: IConnectivityMonitor,
    private val mdnsService: IMdnsService,
    internal val oldPrintTaskRepository: IOldPrintTaskRepository,
    private val contactGrpcService: IContactGrpcService,
    private val authGrpcService: IAuthGrpcService,
    private val printGrpcService: IPrintGrpcService,
    private val dataStoreRepository: DataStoreRepository,
    internal val printerService: IPrinterService,
    private val updateChecker: IUpdateChecker,
) : ViewModelWithLifecycle() {
    companion object {
        /**
         * Shared by every instance. When false, connectToSSServer returns without connecting, and
         * handleConnectionConfigChange only re-sends the mobile registration.
         */
        var ssAllowClientToReconnectToServer = true

        /**
         * onPause sets this and onResume clears it. onResume reads it first, so a resume that
         * follows a pause forces a fresh registration send.
         */
        var isPaused = false
    }

    /**
     * Holds the UI flags. Every change goes through update, which applies it against the latest
     * value, so the concurrent IO collectors don't lose each other's fields.
     */
    private val _state = MutableStateFlow(AppViewModelState())

    val state get() = _state

    private val _updateAvailable = MutableStateFlow(false)

    val updateAvailable get() = _updateAvailable

    /**
     * This flow has no replay or buffer. An error emitted while nothing collects is dropped, and
     * emit suspends until every active collector has taken the value.
     */
    private val _snackbarError = MutableSharedFlow<String>()

    val snackbarError get() = _snackbarError

    /**
     * replay = 1 keeps the latest value, so a collector that subscribes after onResume has emitted
     * still receives it.
     */
    val requestedLocalNetworkPermission = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Runs the reconnect loop. It is replaced with a new scope after each cancel, because a
     * cancelled scope cannot launch new coroutines.
     */
    private var multiRobotComsServiceClientReconnectCoroutineScope = Utility.getNewCoroutineScope()

    /**
     * Fires the forced daily registration send. It is created in onResume and cancelled in
     * onPause.
     */
    private var miscellaneousTimer: CancellableTimer? = null

    // Periodically refreshes the remote app config.
    private var remoteConfigRefreshTimer: CancellableTimer? = null

    /**
     * One hour, passed as both timing arguments of remoteConfigRefreshTimer.
     */
    private val remoteConfigRefreshIntervalMs = 1.hours.inWholeMilliseconds

    // Avoid spamming release checks on frequent onResume callbacks.
    private val updateCheckMinIntervalMs = 1.hours.inWholeMilliseconds

    /**
     * Epoch milliseconds of the last successful update check. It stays null until the first
     * success, so the first call always performs a check.
     */
    private var lastUpdateCheckAtMs: Long? = null

    /**
     * mDNS discovery is allowed while waiting for the local-network permission prompt or once
     * permission was granted from the settings view.
     */
    private val discoveryAllowed: Flow<Boolean> = combine(
        state.map { it.waitingToDetectLocalNetworkPermissionToBePrompted },
        AppState.localNetworkPermissionGrantedFromSettingsView,
    ) { waitingToDetect, grantedFromSettings ->
        DiscoveryAllowedCombiner()(waitingToDetect, grantedFromSettings)
    }

    /**
     * Receives viewModelScope, the discoveryAllowed flow, a 3-second duration and
     * mdnsService.startDiscovery. onResume and onPause forward to it, and onDestroy closes it
     * before calling the base onDestroy.
     */
    private val mdnsDiscoveryLifecycle = MdnsDiscoveryLifecycle(
        viewModelScope,
        discoveryAllowed,
        3.seconds,
        mdnsService::startDiscovery,
    )

    /**
     * The config the socket was last set up for. handleConnectionConfigChange compares new configs
     * against it to skip unchanged ones and to decide whether to disconnect the old robot server.
     * It is read at construction, before init's startup load can replace AppState.userSettings.
     */
    private var lastRobotConnectionConfig =
        AppState.userSettings.currentRobotServerConnectionConfig

    /**
     * Queued prints of the current config. transformLatest drops the previous config's query when
     * the current config changes. Upstream stays subscribed for 5 s after the last collector leaves.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val queuedPrintCount: StateFlow<Int> = AppState.userSettingsState
        .map { it?.currentRobotServerConnectionConfig }
        .distinctUntilChanged()
        .transformLatest { connectionConfig ->
            ObserveQueueCountTransform(this@AppViewModel)(this, connectionConfig)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            initialValue = 0,
        )

    /**
     * Calls the base onCreate, then launches the startup load and a set of long-lived collectors
     * on viewModelScope. These collectors stop when that scope is cancelled.
     */
    init {
        super.onCreate().also {
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                try {
                    // A null result leaves the existing AppState.userSettings unchanged, just as
                    // an exception does.
                    utilityService.getUserSettings()?.let { AppState.userSettings = it }
                } catch (e: Exception) {
                    Napier.e("Failed to load user settings on startup", e)
                } finally {
                    // Runs in finally so isStartupComplete becomes true even when loading
                    // fails. waitForUserSettingsReady depends on this to avoid sitting out its
                    // full 15 s timeout.
                    _state.update {
                        // Tabs are derived from whatever AppState holds after the attempt, whether
                        // that is the loaded settings or the earlier ones.
                        it.withTabsFor(
                            AppState.userSettings.currentRobotServerConnectionConfig
                        ).copy(
                            isStartupComplete = true
                        )
                    }
                }

                // The update check runs only after settings loading has finished, and mock seeding
                // runs after the check. A seeding failure is only logged.
                refreshUpdateAvailable().also {
                    if (SEED_MOCK_PRINTS) {
                        try {
                            MockPrintDataSeeder.seed(
                                oldPrintTaskRepository,
                                utilityService,
                            )
                        } catch (e: Exception) {
                            Napier.e("Failed to seed mock prints", e)
                        }
                    }
                }
            }

            // Routes client callbacks to onServerMessageReceived, onErrorListener and
            // onClientConnectionStatusChanged. onDestroy removes the same three functions.
            multiRobotComsClient.addServerMessageListener(::onServerMessageReceived)
            multiRobotComsClient.addClientErrorListener(::onErrorListener)
            multiRobotComsClient.addClientConnectionStatusListener(::onClientConnectionStatusChanged)

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                // Recomputes tabs on every settings emission. Null emissions are ignored, so the
                // tabs keep their last value. The tabs are read from AppState.userSettings rather
                // than from the emitted value.
                AppState.userSettingsState.collect {
                    if (it != null) {
                        _state.update {
                            it.withTabsFor(
                                AppState.userSettings.currentRobotServerConnectionConfig
                            )
                        }
                    }
                }
            }

            // Started once per view model. onDestroy calls printerService.destroy.
            printerService.startMainTask()

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                AppState.firebaseInstallationIdChanged.collect {
                    // A non-null installation ID change triggers a send. Whether anything goes out
                    // is decided by the dedupe key inside sendFbInstallationId.
                    if (it != null) {
                        sendFbInstallationId()
                    }
                }
            }

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                AppState.jpushRegistrationIdChanged.collect {
                    // Same as above for JPush registration IDs, except that blank IDs are also
                    // ignored.
                    if (!it.isNullOrBlank()) {
                        sendFbInstallationId()
                    }
                }
            }

            // Local print: tap notification -> switch current organization to notification's organizationId.
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                // Each pending click goes to a NotificationClickCollector that holds this view
                // model.
                AppState.pendingNotificationClick.collect(NotificationClickCollector(this@AppViewModel))
            }

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                connectivityMonitor.currentNetworkConnectionState.collect {
                    Napier.i("Network connection type: $it")
                    // Logs each connectivity state and forwards it to
                    // NetworkConnectionCollector.emit.
                    NetworkConnectionCollector.emit(it)
                }
            }

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                // ConnectionConfigCollector receives every settings emission together with this
                // view model.
                AppState.userSettingsState.collect(ConnectionConfigCollector(this@AppViewModel))
            }

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                // SignOutRequestObserver is invoked with this coroutine's scope, so work it
                // launches there ends when viewModelScope is cancelled.
                SignOutRequestObserver(this@AppViewModel)(this)
            }

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                AppState.serverConnectionState.collect {
                    // Only CONNECTED values are acted on. Each one refreshes prints through a new
                    // PrintsRefreshCollector and re-sends the registration. That send does nothing
                    // unless the dedupe key changed.
                    if (it != SSClientConnectionStatusEnum.CONNECTED) {
                        return@collect
                    }
                    PrintsRefreshCollector(this@AppViewModel).emit(it)
                    sendFbInstallationId()
                }
            }
        }
    }

    /**
     * Stores or clears the pending print action first, so the print is kept even if the
     * organization switch below cannot happen. Example: current org 7 and payload org 9 with a
     * saved config for 9 calls setRobotServerConnectionConfig with that config. Payload org 7
     * changes nothing. Payload org 9 with no saved config only logs a warning.
     */
    internal suspend fun handleNotificationClick(data: Map<String, Any?>) {
        Napier.i("Notification clicked, Notification payloadData: $data")
        val click = PrintNotificationActionParser.parse(data)
        if (click.printAction == null) {
            AppState.clearPendingPrintNotificationAction()
        } else {
            AppState.setPendingPrintNotificationAction(click.printAction)
        }
        // A payload without an organization only updates the pending action.
        val orgId = click.organizationId ?: return

        // Waits up to 15 s for startup, so a click that arrives during launch can still switch
        // organization once settings are loaded.
        val ready = waitForUserSettingsReady()
        if (!ready) {
            Napier.w("User settings not ready; keeping the print but not switching organization")
        } else {
            val current = AppState.userSettings.currentRobotServerConnectionConfig
            if (current?.organizationId != orgId) {
                val target =
                    AppState.userSettings.robotServerConnectionConfigs.firstOrNull { it.organizationId == orgId }
                if (target != null) {
                    try {
                        utilityService.setRobotServerConnectionConfig(target)
                        Napier.i("Switched current organization to organizationId=$orgId")
                    } catch (e: Exception) {
                        Napier.e("Failed to switch to organizationId=$orgId", e)
                    }
                } else {
                    Napier.w("No saved organization config found for organizationId=$orgId")
                }
            }
        }
    }

    /**
     * Returns true once state reports isStartupComplete, and false on timeout or any other
     * exception. The caller's own cancellation is rethrown. TimeoutCancellationException is caught
     * first because it is itself a CancellationException and would otherwise be rethrown.
     */
    private suspend fun waitForUserSettingsReady(timeoutMs: Long = 15_000): Boolean {
        return try {
            withTimeout(timeoutMs) {
                // first returns at once if startup has already finished, because StateFlow
                // delivers its current value to a new collector.
                state.first { it.isStartupComplete }
                true
            }
        } catch (e: TimeoutCancellationException) {
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Cancels any running refresh timer before creating a new one, so repeated resumes do not
     * stack timers. Desktop returns before anything starts.
     */
    private fun startRemoteConfigRefreshLoop() {
        // No remote config refresh on Desktop.
        if (platform == Platform.Desktop) return

        stopRemoteConfigRefreshLoop()

        remoteConfigRefreshTimer = CancellableTimer(
            remoteConfigRefreshIntervalMs,
            remoteConfigRefreshIntervalMs,
        ) {
            // Each tick launches a separate coroutine. refreshRemoteConfig already catches its own
            // exceptions, so this catch is a second guard.
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                try {
                    refreshRemoteConfig()
                } catch (e: Exception) {
                    Napier.w("Failed to refresh remote app config", e)
                }
            }
        }.also { it.start() }
    }

    private fun stopRemoteConfigRefreshLoop() {
        remoteConfigRefreshTimer?.cancel()
        remoteConfigRefreshTimer = null
    }

    //Socket connection managed by AppViewModel.

    internal suspend fun handleConnectionConfigChange(newConfig: RobotServerConnectionConfig?) {
        // Called for settings emissions. It returns early when the config equals the last one, so
        // the socket is rebuilt only on a real change.
        val oldConfig = lastRobotConnectionConfig
        if (newConfig == oldConfig) return
        if (oldConfig?.organizationId != newConfig?.organizationId) {
            // Organization switched: reset stored TW auth state.
            AppState.updateTwAuth(null)
        }
        // Recorded before any network work, so a failed disconnect or connect does not make the
        // same config run this path again.
        lastRobotConnectionConfig = newConfig

        // With reconnects disabled, only the registration is refreshed and the socket is left
        // alone.
        if (!ssAllowClientToReconnectToServer) {
            sendFbInstallationId()
            return
        }

        // The old server is disconnected only if the old config had both a service name and a
        // password, which a connection needs.
        val hadRobotConfig = !oldConfig?.serviceName.isNullOrBlank() && !oldConfig?.password.isNullOrBlank()
        if (hadRobotConfig) {
            try {
                multiRobotComsClient.disconnectFromServer()
            } catch (e: Exception) {
                Napier.e("Error disconnecting from previous robot server", e)
            }
        }

        val hasRobotConfig = !newConfig?.serviceName.isNullOrBlank() && !newConfig?.password.isNullOrBlank()
        // Example: switching from robot config A to robot config B disconnects A and then tries B.
        // If B's service has not been discovered by mDNS yet, connectToSSServer returns without
        // connecting, and the reconnect loop tries again each second while the app is resumed.
        if (hasRobotConfig) {
            try {
                connectToSSServer()
            } catch (e: Exception) {
                Napier.e("Error connecting to robot server after config change", e)
            }
        } else {
            // A non-robot config sets the state to DISCONNECTED directly and calls disconnect,
            // even if the old-config branch already did.
            AppState.serverConnectionState.value = SSClientConnectionStatusEnum.DISCONNECTED
            try {
                multiRobotComsClient.disconnectFromServer()
            } catch (e: Exception) {
                Napier.e("Error disconnecting from robot server for non-robot config", e)
            }
        }

        // Runs after the socket change, so the registration is keyed to the new organization.
        sendFbInstallationId()
    }

    /**
     * Restarts everything onPause stopped. The three launched coroutines run concurrently, while
     * the mDNS, reconnect, daily and remote-config starts run synchronously. Each of the timer
     * starts cancels its previous instance first.
     */
    override fun onResume() {
        super.onResume().also {
            // Read before the flag is cleared. A resume after a pause forces the registration past
            // its dedupe check; the first resume does not force it.
            val justWokeUp = isPaused
            isPaused = false
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                sendFbInstallationId(
                    force = justWokeUp,
                )
            }

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                refreshUpdateAvailable()
            }

            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                // Onboarding shows unless the current config has a service name and password, or
                // an access code. Example: no config shows onboarding. An access code alone hides
                // it. A robot config hides it and also sets the flag that allows mDNS discovery.
                var showOnboardingAlert = true
                val currentConnectionConfig =
                    AppState.userSettings.currentRobotServerConnectionConfig
                if (currentConnectionConfig != null) {
                    if (!currentConnectionConfig.serviceName.isNullOrBlank() &&
                        !currentConnectionConfig.password.isNullOrBlank()
                    ) {
                        showOnboardingAlert = false
                        // Discovery runs while the local-network prompt is awaited.
                        _state.update { it.copy(waitingToDetectLocalNetworkPermissionToBePrompted = true) }
                        if (platform == Platform.iOS || platform == Platform.Desktop || platform == Platform.Android) {
                            // After one second, emits false on requestedLocalNetworkPermission.
                            // With replay 1, a subscriber that arrives later still receives it.
                            delay(1000.milliseconds)
                            requestedLocalNetworkPermission.emit(false)
                        }
                    } else if (!currentConnectionConfig.accessCode.isNullOrBlank()) {
                        showOnboardingAlert = false
                    }
                }

                _state.update {
                    it.copy(
                        showingOnboarding = showOnboardingAlert,
                        checkedShowOnboardingAlertStateOnce = true,
                    )
                }
                // Mirrors the flag into the shared AppState as well as this view model's state.
                AppState.checkedShowOnboardingAlertStateOnce.value = true
            }

            mdnsDiscoveryLifecycle.onResume()

            // Starts the one-second reconnect loop on a new scope.
            startCheckRestartConnectionsTimer()

            startMiscellaneousTimer()

            startRemoteConfigRefreshLoop()
        }
    }

    /**
     * Stops what onResume started. The socket and the three gRPC channels are closed in a
     * background coroutine, while mDNS and the timers are stopped synchronously.
     */
    override fun onPause() {
        super.onPause().also {
            isPaused = true
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                multiRobotComsClient.disconnectFromServer()
                authGrpcService.shutdownChannel()
                contactGrpcService.shutdownChannel()
                printGrpcService.shutdownChannel()
            }

            mdnsDiscoveryLifecycle.onPause()

            cancelCheckRestartConnectionsTimer()

            cancelMiscellaneousTimer()

            stopRemoteConfigRefreshLoop()
        }
    }

    /**
     * The mDNS lifecycle is closed before the base onDestroy runs; everything in the block below
     * runs after it.
     */
    override fun onDestroy() {
        mdnsDiscoveryLifecycle.close()
        super.onDestroy().also {
            stopRemoteConfigRefreshLoop()

            multiRobotComsClient.removeClientErrorListener(::onErrorListener)
            multiRobotComsClient.removeServerMessageListener(::onServerMessageReceived)
            multiRobotComsClient.removeClientConnectionStatusListener(::onClientConnectionStatusChanged)

            // viewModelScope is already cancelled when onDestroy runs from onCleared.
            Utility.getNewCoroutineScope().launch(Utility.CoroutineContextProvider.io) {
                printerService.destroy()
            }
        }
    }

    /**
     * Skips the check when the last successful one was under an hour ago. Example: a success at 0
     * ms followed by a resume at 1,800,000 ms is skipped, while a resume at 3,600,000 ms checks
     * again. A thrown error or an error result leaves lastUpdateCheckAtMs unchanged, so the next
     * resume retries at once.
     */
    private suspend fun refreshUpdateAvailable() {
        val now = Utility.currentInstant.toEpochMilliseconds()
        val last = lastUpdateCheckAtMs
        if (last != null && now - last < updateCheckMinIntervalMs) return

        val result = try {
            updateChecker.checkForUpdate()
        } catch (e: Exception) {
            Napier.w("Update check failed", e)
            return
        }
        if (result.error != null) {
            Napier.w("Update check failed: ${result.error}")
            return
        }
        _updateAvailable.value = result.updateAvailable
        lastUpdateCheckAtMs = now
    }

    /**
     * Emits the exception's message on the IO dispatcher. When nothing collects, the message is
     * dropped.
     */
    private suspend fun showSnackbarError(e: Exception) {
        withContext(Utility.CoroutineContextProvider.io) {
            snackbarError.emit(e.exceptionMessage)
        }
    }

    /**
     * Cancelling the scope stops the reconnect loop. A new scope is then installed so
     * startCheckRestartConnectionsTimer can launch again.
     */
    private fun cancelCheckRestartConnectionsTimer() {
        try {
            multiRobotComsServiceClientReconnectCoroutineScope.cancel()
        } catch (e: Exception) {
            Napier.w("Failed to cancel check restart connections scope", e)
        }
        multiRobotComsServiceClientReconnectCoroutineScope = Utility.getNewCoroutineScope()
    }

    private fun startCheckRestartConnectionsTimer() {
        cancelCheckRestartConnectionsTimer()

        multiRobotComsServiceClientReconnectCoroutineScope.launch {
            while (isActive) {
                val matchedService =
                    AppState.userSettings.currentRobotServerConnectionConfig.let { config ->
                        AppState.getMdnsServices().find { it.name == config?.serviceName }
                    }

                val matchedServiceIpAddress = matchedService?.let {
                    mdnsService.getServiceIpAddress(it.name)
                }

                val shouldReconnect =
                    multiRobotComsClient.clientConnectionStatus != SSClientConnectionStatusEnum.CONNECTED || matchedServiceIpAddress != multiRobotComsClient.currentlyConnectedIp

                if (shouldReconnect) {
                    try {
                        connectToSSServer()
                    } catch (e: Exception) {
                        Napier.e("Error reconnecting to server: ${e.exceptionMessage}", e)
                    }
                }

                // The loop ends only when the scope is cancelled, either through isActive or by
                // delay throwing.
                delay(1000)
            }
        }
    }

    /**
     * Hands each message to ServerMessageNotification in a new IO coroutine, so the callback
     * returns without waiting for the handling.
     */
    internal fun onServerMessageReceived(response: SSServerMessage) {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            ServerMessageNotification(response, this@AppViewModel).run()
        }
    }

    /**
     * Publishes the status to AppState, where the collector in init reacts to CONNECTED.
     */
    internal fun onClientConnectionStatusChanged(status: SSClientConnectionStatusEnum) {
        AppState.serverConnectionState.value = status
    }

    /**
     * Returns silently unless reconnects are allowed, the current config has a service name and
     * password, the service appears in the mDNS results and its address is non-blank. The connect
     * call gets 5 s. If it times out, withTimeout throws TimeoutCancellationException, which both
     * callers catch as an Exception.
     */
    private suspend fun connectToSSServer() {
        if (!ssAllowClientToReconnectToServer) return

        val config = AppState.userSettings.currentRobotServerConnectionConfig ?: return
        if (config.serviceName.isNullOrBlank()) return
        if (config.password.isNullOrBlank()) return

        val service = AppState.getMdnsServices().firstOrNull { it.name == config.serviceName } ?: return
        val address = mdnsService.getServiceIpAddress(service.name)
        if (address.isNullOrBlank()) return

        Napier.i("Connecting to server...")
        withTimeout(5000) {
            multiRobotComsClient.connectToServer(config)
        }
    }

    /**
     * Client error callback that shows the error's message as a snackbar.
     */
    internal fun onErrorListener(e: Exception) {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            showSnackbarError(e)
        }
    }

    private fun cancelMiscellaneousTimer() {
        miscellaneousTimer?.cancel()
        miscellaneousTimer = null
    }

    /**
     * 86,400,000 is 24 hours in the same unit as remoteConfigRefreshIntervalMs. Each tick forces a
     * registration send past the dedupe check.
     */
    private fun startMiscellaneousTimer() {
        cancelMiscellaneousTimer()

        miscellaneousTimer = CancellableTimer(
            86400000,
            86400000,
        ) {
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                sendFbInstallationId(true)
            }
        }

        miscellaneousTimer?.start()
    }

    // Serializes mobile registration sends.
    private val fbInstallationIdSendMutex = Mutex()

    /**
     * Dedupe key of the last successful send. It is set only after addMobile succeeds, so a failed
     * send is retried on the next call.
     */
    private var lastSentFbInstallationIdKey: String? = null

    /**
     * Registers this installation's push IDs for the current config, but only when that config has
     * an access code and at least one ID exists. The key is compared inside the mutex, so two
     * concurrent calls with the same key send once if the first succeeds. force skips the
     * comparison.
     */
    internal suspend fun sendFbInstallationId(force: Boolean = false) {
        Napier.i("sendFbInstallationId invoked")
        // orgId holds the whole config, not just its organization ID. A config without an access
        // code means no registration is sent.
        val orgId =
            AppState.userSettings.currentRobotServerConnectionConfig?.takeIf { !it.accessCode.isNullOrBlank() }
                ?: return

        val regId = FirebaseUtils.getFirebaseInstallationId()
        val jpushId = AppState.jpushRegistrationId

        val payload = PushRegistrationIdentity(regId, jpushId)

        if (!payload.hasAny) return

        val key = payload.dedupeKey(orgId.organizationId)

        fbInstallationIdSendMutex.withLock {
            if (!force && lastSentFbInstallationIdKey == key) {
                Napier.i("Skipping addMobile: this installation is already registered for this organization")
                return
            }

            try {
                Napier.i("AppViewModel sending mobile registration to server: fid=${payload.fid}, jpush=${payload.jpushId}")
                // Utility.retry is called with 3 and 3000. If it throws, the catch logs the
                // failure and the key stays unchanged.
                Utility.retry(3, 3000) {
                    contactGrpcService.addMobile(payload.fid, payload.jpushId)
                }
                lastSentFbInstallationIdKey = key
                // The installation ID is stored only after a successful send.
                payload.fid?.let { dataStoreRepository.setFbMobileInstallationIdSaved(it) }
                Napier.i("Successfully sent mobile registration to server")
            } catch (e: Exception) {
                Napier.e("Failed to send mobile registration to server", e)
            }
        }
    }
}
