/*
 * Sets up app-wide logging, crash reporting and push identifiers at startup. setup() installs
 * Napier antilogs first so every later step is logged. It then starts Sentry only when a DSN is
 * configured, runs the platform hook and subscribes to Firebase installation id changes. Off
 * desktop, it also starts Remote Config in the background. The handle functions are entry points
 * for platform push callbacks: they share backgroundScope and write into AppState, where JPush id
 * changes are emitted and the last clicked notification's data is held.
 */
package com.lanrorex.userapp.shared.setup

import com.lanrorex.userapp.shared.constants.BuildType
import com.lanrorex.userapp.shared.constants.Environment
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.appName
import com.lanrorex.userapp.shared.constants.environment
import com.lanrorex.userapp.shared.constants.version
import com.lanrorex.userapp.shared.constants.deviceId
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.constants.buildType
import com.lanrorex.userapp.shared.constants._USER_SENTRY_DSN
import com.lanrorex.userapp.shared.firebase.observeFirebaseInstallationIdChanges
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.utility.FirebaseUtils
import com.lanrorex.userapp.shared.utility.Utility

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import io.sentry.kotlin.multiplatform.Sentry

import kotlinx.coroutines.launch

/**
 * Shared by setup() and the id handlers; every background launch in this file goes through this
 * one scope.
 */
private val backgroundScope = Utility.getNewCoroutineScope()

fun setup() {
    // Logging, initialize the logger first
    Napier.base(DebugAntilog())
    // Napier.base adds antilogs rather than replacing them, so each log call reaches both debug
    // output and Sentry.
    Napier.base(SentryNapierAntilog())
    // Called before anything else is logged, so platform-specific antilogs see the startup
    // messages below.
    setupPlatformLogging()

    // Both values are only used as Sentry tags: the environment name joins app and environment
    // with a dash, and the release joins app and version with an at sign.
    val environmentName = "${appName}-${environment}"
    val release = "${appName}@${version}"
    Napier.i("Environment: $environmentName")
    Napier.i("Release: $release")
    Napier.i("DeviceId: $deviceId")

    // A DSN that is empty or only whitespace skips Sentry entirely; logging still works through
    // the other antilogs.
    if (_USER_SENTRY_DSN.isBlank()) {
        Napier.i("Sentry: DSN not set, skipping init")
    } else {
        // Init errors are caught and logged, so a bad Sentry config does not stop the rest of
        // setup.
        try {
            Sentry.init { options ->
                options.dsn = _USER_SENTRY_DSN
                options.environment = environmentName
                options.release = release
                // Higher trace sampling for dev and debug builds
                options.tracesSampleRate =
                    if (environment == Environment.DEV || buildType == BuildType.DEBUG) {
                        // A dev environment or a debug build samples half of the transactions; any
                        // other combination, such as a non-dev release build, samples one in ten.
                        0.5
                    } else {
                        0.1
                    }
                // Receive all replays when errors happen
                options.sessionReplay.onErrorSampleRate = 1.0

                // Do not record replays for regular sessions
                options.sessionReplay.sessionSampleRate = 0.0

                // Do not mask any text or images in replay sessions
                options.sessionReplay.maskAllText = false
                options.sessionReplay.maskAllImages = false

                // Let Sentry track app sessions automatically
                options.enableAutoSessionTracking = true

                // ANR (aka App Not Responding)
                options.anrTimeoutIntervalMillis = 15000

                // Capture view hierarchy as an attachment
                options.attachViewHierarchy = true

                // Attach screenshot when app crashes or an error is thrown
                options.attachScreenshot = true
            }
            Napier.i("Sentry: initialized successfully")
        } catch (e: Exception) {
            Napier.e("Sentry: init failed", e)
        }
    }

    // Runs after Sentry init, so antilogs added by the platform hook join the ones already
    // installed.
    platformSpecificSetup()

    // Observe firebase installation id:
    // - Android: FirebaseInstallations FID listener
    // - iOS: FCM didReceiveRegistration
    observeFirebaseInstallationIdChanges { installationId ->
        handleFirebaseInstallationId(installationId)
    }

    // Desktop skips Remote Config; elsewhere init and fetch share one coroutine, so the fetch
    // starts only after init returns.
    if (platform != Platform.Desktop) {
        // Initialize Firebase Remote Config
        backgroundScope.launch {
            FirebaseUtils.initRemoteConfig()
            FirebaseUtils.fetchRemoteConfig()
        }
    }
}

/**
 * Registration runs in the background and its failures are only logged, never rethrown to the
 * caller.
 */
fun handleFirebaseInstallationId(installationId: String) {
    Napier.i("handleFirebaseInstallationId: firebase installation id registered/changed (android: FirebaseInstallations FID listener, ios: FCM didReceiveRegistration)")
    backgroundScope.launch {
        try {
            FirebaseUtils.onFirebaseInstallationIdRegistered(installationId)
        } catch (e: Exception) {
            Napier.e("Failed to handle firebase installation id", e)
        }
    }
}

fun handleJPushRegistrationId(registrationId: String) {
    Napier.i("handleJPushRegistrationId: JPush registration id registered/changed")
    backgroundScope.launch {
        try {
            // Comparing with the stored id means the same id twice is stored but emits nothing;
            // only a real change reaches jpushRegistrationIdChanged.
            val previousId = AppState.jpushRegistrationId
            AppState.jpushRegistrationId = registrationId
            if (previousId != registrationId) {
                Napier.i("JPush registration id changed")
                AppState.jpushRegistrationIdChanged.emit(registrationId)
            }
        } catch (e: Exception) {
            Napier.e("Failed to handle JPush registration id", e)
        }
    }
}

fun handleNotificationClick(data: Map<String, Any>) {
    Napier.i("Notification clicked, payloadData: $data")
    // Overwrites any click not yet handled, so only the latest payload is kept.
    AppState.pendingNotificationClick.value = data
}

/**
 * Only logged; nothing in this file acts on these values.
 */
fun handleNotificationPayload(data: Map<String, Any>) {
    Napier.i("Push notification additional data: $data")
}

fun handlePushNotification(title: String?, body: String?) {
    Napier.i("Push notification title: $title, body: $body")
}
