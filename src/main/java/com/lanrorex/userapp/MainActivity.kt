/*
 * Keeps the app's single activity in step with the shared AppState singleton: it hosts the Compose
 * UI, holds the splash screen until saved state is restored and the onboarding check has run, and
 * turns the fullScreen flow into system bar and keep-awake changes. onCreate starts several
 * coroutines on lifecycleScope that run alongside one another: restore then wait for onboarding,
 * mirror fullScreen, and retry the translation model download. saveInstanceState writes AppState
 * into the Bundle as JSON strings, booleans and enum serializables under fixed keys.
 * restoreInstanceState reads those same keys back, so a key or serializer changed on one side must
 * be changed on the other.
 */
package com.lanrorex.userapp

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.connectivity.NetworkConnectionType
import com.lanrorex.userapp.shared.di.ActivityHolder
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.MdnsServiceInfo
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TwAuth
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.models.robot.Robot
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.notification.handleNotificationIntent
import com.lanrorex.userapp.shared.services.predownloadTranslationModels
import com.lanrorex.userapp.shared.utility.AndroidUtility
import com.lanrorex.userapp.shared.utility.Utility
import io.github.aakira.napier.Napier
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.dialogs.init
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer

class MainActivity :
    ComponentActivity() {
    /**
     * Read by the splash keep-on-screen condition. It is set to false only in the finally block of
     * the restore coroutine, so the splash goes away on success, on timeout and on failure alike.
     */
    private var showSplashScreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate, as the splash screen library
        // requires.
        installSplashScreen().apply {
            // The condition is polled while the splash is shown, and the splash stays up for as
            // long as it returns true.
            setKeepOnScreenCondition { showSplashScreen }
            // Removing the view at once skips any exit animation.
            setOnExitAnimationListener { splashScreenViewProvider ->
                splashScreenViewProvider.remove()
            }
        }

        // Transparent light system bars (dark icons) for both status and navigation bars.
        enableEdgeToEdge(
            navigationBarStyle =
                SystemBarStyle.light(
                    android.graphics.Color.TRANSPARENT,
                    android.graphics.Color.TRANSPARENT,
                ),
            statusBarStyle =
                SystemBarStyle.light(
                    android.graphics.Color.TRANSPARENT,
                    android.graphics.Color.TRANSPARENT,
                ),
        )

        // Disable the navigation bar contrast scrim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above the system would otherwise draw a translucent scrim behind the
            // transparent navigation bar. Older versions have no such property, which is why the
            // SDK check is needed.
            window.isNavigationBarContrastEnforced = false
        }
        super.onCreate(savedInstanceState)

        // Publishes this instance through a static holder for code that needs an Activity;
        // onDestroy clears it again.
        ActivityHolder.currentActivity = this

        // Lifecycle tied to this scope (lifecycleScope cancels automatically on destroy)
        this.lifecycleScope.launch {
            // The finally block matters because withTimeout throws TimeoutCancellationException
            // after 4 s. That exception is a CancellationException, so the launched coroutine ends
            // quietly rather than crashing, but any later line in the try block would be skipped.
            try {
                // Settings are restored off the main thread; the splash screen covers the wait.
                withContext(Utility.CoroutineContextProvider.io) {
                    // Restore settings to AppState before doing any other work
                    restoreInstanceState(savedInstanceState)
                }

                // Wait (with a timeout) for the onboarding check before hiding the splash screen.
                withTimeout(4_000) {
                    // first returns as soon as the flow holds or emits true, and returns at once
                    // if the flag is already true. If it never becomes true within 4000 ms, the
                    // timeout ends the wait and the splash is released anyway.
                    AppState.checkedShowOnboardingAlertStateOnce.first { it == true }
                }
            } finally {
                showSplashScreen = false
            }
        }
        // Handles a notification intent that launched the activity; intents delivered to an
        // existing instance arrive through onNewIntent instead.
        handleNotificationIntent(intent)
        // FileKit is initialised with this activity before setContent, so file dialogs opened from
        // the UI have a host.
        FileKit.init(this)
        // The collector lives as long as lifecycleScope and reacts to every fullScreen change,
        // including one set by restoreInstanceState. Window and insets calls must run on the main
        // thread, hence the context switch for each value.
        lifecycleScope.launch(Utility.CoroutineContextProvider.io) {
            AppState.fullScreen.collect { fullScreen ->
                withContext(Utility.CoroutineContextProvider.main) {
                    val window = this@MainActivity.window
                    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
                    // While the bars are hidden, a swipe from the screen edge shows them briefly
                    // without leaving full screen.
                    insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    val types = WindowInsetsCompat.Type.systemBars()
                    if (fullScreen) {
                        insetsController.hide(types)
                    } else {
                        insetsController.show(types)
                    }
                    // The screen is kept awake exactly while the app is in full screen and
                    // released when it leaves.
                    AndroidUtility.keepScreenOn(this@MainActivity, enabled = fullScreen)
                }
            }
        }
        // setContent does not wait for the restore coroutine, so AppContainer may first compose
        // with AppState values from before the restore. The splash hides that period until
        // showSplashScreen turns false.
        setContent {
            AppContainer()
        }

        // Keep retrying the translation model download until it succeeds
        lifecycleScope.launch(Utility.CoroutineContextProvider.io) {
            // The loop ends on the first successful download or when the scope is cancelled. A
            // cancellation thrown inside the download is caught like any other failure, but the
            // delay that follows rethrows it, so the loop still stops.
            while (isActive) {
                try {
                    predownloadTranslationModels()
                    Napier.i("Successfully downloaded all translation models")
                    break
                } catch (e: Exception) {
                    Napier.e("Translation model download failed. Retrying in 1s...", e)
                    // Waits 1000 ms between attempts, with no limit on the number of retries.
                    delay(1000)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the static reference so the destroyed activity is not reachable through
        // ActivityHolder.
        ActivityHolder.currentActivity = null
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // Handles notification taps delivered to an activity instance that is already running.
        handleNotificationIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // super is called first so the framework's own view state is saved even if writing
            // AppState fails. Any exception is only logged and reported to Sentry, so the state
            // change goes on without the missing keys.
            super.onSaveInstanceState(outState)
            saveInstanceState(outState)
        } catch (e: Exception) {
            Napier.e("Error onSaveInstanceState", e)
            Sentry.captureException(e)
        }
    }

    /**
     * Each key is restored on its own. A missing key leaves the current AppState value as it is,
     * and a value that fails to decode is logged and skipped, so one bad entry does not block the
     * rest. On a fresh launch the Bundle is null and every branch does nothing beyond the first
     * log line.
     */
    suspend fun restoreInstanceState(savedInstanceState: Bundle?) {
        Napier.i("savedInstanceState is null: ${savedInstanceState == null}")

        // Restore AppState
        savedInstanceState?.getString("networkConnection")?.let { networkConnectionString ->
            try {
                // valueOf throws for a name that matches no enum constant; that case is caught and
                // the current connection type is kept.
                AppState.networkConnection.value =
                    NetworkConnectionType.valueOf(networkConnectionString)
            } catch (e: Exception) {
                Napier.e("Error restoring networkConnection from bundle", e)
            }
        }
        savedInstanceState?.getString("userSettings")?.let { userSettingsString ->
            try {
                val userSettings =
                    Utility.jsonConfig.decodeFromString<UserSettings>(
                        deserializer = UserSettings.serializer(),
                        string = userSettingsString,
                    )
                // userSettings must be set before the connection configs below, which are merged
                // into whatever settings this step leaves in place.
                AppState.userSettings = userSettings
            } catch (e: Exception) {
                Napier.e("Error restoring userSettings from bundle", e)
            }
        }
        // The configs are also kept under their own keys, so they can be restored even when the
        // full userSettings string fails to decode.
        val oldRobotServerConnectionConfigs =
            savedInstanceState?.getString("robotServerConnectionConfigs")?.let {
                try {
                    Utility.jsonConfig.decodeFromString<List<RobotServerConnectionConfig>>(
                        deserializer = ListSerializer(RobotServerConnectionConfig.serializer()),
                        string = it,
                    )
                } catch (e: Exception) {
                    Napier.e("Error restoring robotServerConnectionConfigs from bundle", e)
                    null
                }
            }

        val oldCurrentRobotServerConnectionConfig =
            savedInstanceState?.getString("currentRobotServerConnectionConfig")?.let {
                try {
                    Utility.jsonConfig.decodeFromString<RobotServerConnectionConfig>(
                        deserializer = RobotServerConnectionConfig.serializer(),
                        string = it,
                    )
                } catch (e: Exception) {
                    Napier.e("Error restoring currentRobotServerConnectionConfig from bundle", e)
                    null
                }
            }
        // Example: if only the list decodes, the list replaces the one in AppState.userSettings
        // and the current config keeps its present value. A null saved for the current config is
        // read back as absent, so it never clears an existing one.
        if (oldRobotServerConnectionConfigs != null || oldCurrentRobotServerConnectionConfig != null) {
            val userSettings =
                AppState.userSettings.copy(
                    robotServerConnectionConfigs =
                        oldRobotServerConnectionConfigs
                            ?: AppState.userSettings.robotServerConnectionConfigs,
                    currentRobotServerConnectionConfig =
                        oldCurrentRobotServerConnectionConfig
                            ?: AppState.userSettings.currentRobotServerConnectionConfig,
                )
            AppState.userSettings = userSettings
        }
        savedInstanceState?.getString("firebaseInstallationId")?.let { firebaseInstallationId ->
            AppState.firebaseInstallationId = firebaseInstallationId
        }
        (savedInstanceState?.get("fullScreen") as? Boolean)?.let { fullScreen ->
            AppState.fullScreen.value = fullScreen
        }
        // The decoded list is copied into a mutable list before it is assigned to the flow.
        savedInstanceState?.getString("pendingTasks")?.let { pendingTasksString ->
            try {
                val pendingTasks =
                    Utility.jsonConfig
                        .decodeFromString<List<PendingTask>>(
                            deserializer = ListSerializer(PendingTask.serializer()),
                            string = pendingTasksString,
                        ).toMutableList()
                AppState.pendingTasks.value = pendingTasks
            } catch (e: Exception) {
                Napier.e("Error restoring pendingTasks from bundle", e)
            }
        }
        savedInstanceState?.getString("robots")?.let { robotsString ->
            try {
                val robots =
                    Utility.jsonConfig
                        .decodeFromString<List<Robot>>(
                            deserializer = ListSerializer(Robot.serializer()),
                            string = robotsString,
                        ).toMutableList()
                // The second argument is a text tag naming the caller.
                AppState.setRobots(robots, "MainActivity.restoreInstanceState")
            } catch (e: Exception) {
                Napier.e("Error restoring robots from bundle", e)
            }
        }

        savedInstanceState?.getString("locations")?.let { locationsString ->
            try {
                val locations =
                    Utility.jsonConfig.decodeFromString<List<Location>>(
                        deserializer = ListSerializer(Location.serializer()),
                        string = locationsString,
                    )
                // Locations and routes are saved as null when AppState has none; getString then
                // returns null and these setters are not called.
                AppState.setLocations(locations)
            } catch (e: Exception) {
                Napier.e("Error restoring locations from bundle", e)
            }
        }
        savedInstanceState?.getString("robotRoutes")?.let { robotRoutesString ->
            try {
                val robotRoutes =
                    Utility.jsonConfig.decodeFromString<List<Route>>(
                        deserializer = ListSerializer(Route.serializer()),
                        string = robotRoutesString,
                    )
                AppState.setRobotRoutes(robotRoutes)
            } catch (e: Exception) {
                Napier.e("Error restoring robotRoutes from bundle", e)
            }
        }
        savedInstanceState?.getString("mdnsServices")?.let { mdnsServicesString ->
            try {
                val mdnsServices =
                    Utility.jsonConfig.decodeFromString<List<MdnsServiceInfo>>(
                        deserializer = ListSerializer(MdnsServiceInfo.serializer()),
                        string = mdnsServicesString,
                    )
                AppState.setMdnsServices(mdnsServices)
            } catch (e: Exception) {
                Napier.e("Error restoring mdnsServices from bundle", e)
            }
        }
        (
            savedInstanceState?.get(
                "localNetworkPermissionGrantedFromSettingsView",
            ) as? Boolean
        )?.let { localNetworkPermissionGrantedFromSettingsView ->
            AppState.localNetworkPermissionGrantedFromSettingsView.value =
                localNetworkPermissionGrantedFromSettingsView
        }
        (
            savedInstanceState?.getSerializable(
                "serverConnectionState",
            ) as? SSClientConnectionStatusEnum
        )?.let { state ->
            AppState.serverConnectionState.value = state
        }

        (
            savedInstanceState?.getSerializable(
                "printerConnectionStatus",
            ) as? PrinterConnectionStatus
        )?.let { status ->
            AppState.printerConnectionStatus.value = status
        }

        // The TwAuth value is passed through updateTwAuth, not assigned directly.
        savedInstanceState?.getString("twAuth")?.let { twAuthString ->
            try {
                val twAuth =
                    Utility.jsonConfig.decodeFromString<TwAuth>(
                        deserializer = TwAuth.serializer(),
                        string = twAuthString,
                    )
                AppState.updateTwAuth(twAuth)
            } catch (e: Exception) {
                Napier.e("Error restoring twAuth from bundle", e)
            }
        }
    }

    /**
     * runBlocking holds the main thread until every value is written, because the Bundle is read
     * as soon as onSaveInstanceState returns. Its own catch means a failure stops any later keys
     * from being written, and errors inside it never reach the caller's catch.
     */
    private fun saveInstanceState(outState: Bundle) {
        Napier.i("Saving instance state")
        runBlocking(Dispatchers.IO) {
            try {
                outState.putString("networkConnection", AppState.networkConnection.value.name)
                outState.putString(
                    "userSettings",
                    Utility.jsonConfig.encodeToString(UserSettings.serializer(), AppState.userSettings),
                )
                // Written apart from userSettings so that restoreInstanceState has a fallback for
                // these configs.
                outState.putString(
                    "robotServerConnectionConfigs",
                    Utility.jsonConfig.encodeToString(
                        ListSerializer(RobotServerConnectionConfig.serializer()),
                        AppState.userSettings.robotServerConnectionConfigs,
                    ),
                )
                AppState.userSettings.currentRobotServerConnectionConfig?.let {
                    outState.putString(
                        "currentRobotServerConnectionConfig",
                        Utility.jsonConfig.encodeToString(RobotServerConnectionConfig.serializer(), it),
                    )
                } ?: run {
                    // Stores an explicit null, which restoreInstanceState reads back the same way
                    // as a missing key.
                    outState.putString("currentRobotServerConnectionConfig", null)
                }
                outState.putString("firebaseInstallationId", AppState.firebaseInstallationId)
                // Read back with get and a cast to Boolean, so a value of any other type is
                // ignored when restoring.
                outState.putBoolean("fullScreen", AppState.fullScreen.value)
                outState.putString(
                    "pendingTasks",
                    Utility.jsonConfig.encodeToString(
                        ListSerializer(PendingTask.serializer()),
                        AppState.pendingTasks.value,
                    ),
                )
                outState.putString(
                    "robots",
                    Utility.jsonConfig.encodeToString(
                        ListSerializer(Robot.serializer()),
                        AppState.robots,
                    ),
                )
                // getLocations may return null, in which case the key is written as null and
                // skipped on restore.
                AppState.getLocations()?.let { locations ->
                    outState.putString(
                        "locations",
                        Utility.jsonConfig.encodeToString(
                            ListSerializer(Location.serializer()),
                            locations,
                        ),
                    )
                } ?: run {
                    outState.putString("locations", null)
                }
                AppState.getRobotRoutes()?.let { robotRoutes ->
                    outState.putString(
                        "robotRoutes",
                        Utility.jsonConfig.encodeToString(
                            ListSerializer(Route.serializer()),
                            robotRoutes,
                        ),
                    )
                } ?: run {
                    outState.putString("robotRoutes", null)
                }
                // Written without a null check, unlike locations and routes.
                outState.putString(
                    "mdnsServices",
                    Utility.jsonConfig.encodeToString(
                        ListSerializer(MdnsServiceInfo.serializer()),
                        AppState.getMdnsServices(),
                    ),
                )
                outState.putBoolean(
                    "localNetworkPermissionGrantedFromSettingsView",
                    AppState.localNetworkPermissionGrantedFromSettingsView.value,
                )
                // Kotlin enums extend java.lang.Enum, which is Serializable, so they can go into
                // the Bundle directly. On restore, a value that cannot be cast back to the enum
                // type is ignored.
                outState.putSerializable("serverConnectionState", AppState.serverConnectionState.value)
                outState.putSerializable("printerConnectionStatus", AppState.printerConnectionStatus.value)
                // When no TwAuth is present the key is written as null, so restoring does not call
                // updateTwAuth.
                AppState.twAuth?.let { twAuth ->
                    outState.putString(
                        "twAuth",
                        Utility.jsonConfig.encodeToString(TwAuth.serializer(), twAuth),
                    )
                } ?: run {
                    outState.putString("twAuth", null)
                }
            } catch (e: Exception) {
                Napier.e("Error saving instance state", e)
                Sentry.captureException(e)
            }
        }
    }
}
