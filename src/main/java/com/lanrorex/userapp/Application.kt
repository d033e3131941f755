/*
 * Initialises the Android process. It records app-start metrics and fills AndroidAppRuntimeConfig
 * with fixed values. Only in the main process does it go on to start Firebase, the notification
 * channel, Koin, shared setup, push transport, device info and PostHog analytics. Session replay
 * is enabled in the PostHog config and then stopped for a random share of sessions.
 */
package com.lanrorex.userapp

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process

import com.famas.kmp_device_info.DeviceInfo
import com.posthog.PostHog
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import com.lanrorex.userapp.push.PushTransportInit
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfigValues
import com.lanrorex.userapp.shared.constants.BuildType
import com.lanrorex.userapp.shared.constants.buildType
import com.lanrorex.userapp.shared.constants.environment
import com.lanrorex.userapp.shared.constants.Environment
import com.lanrorex.userapp.shared.constants.get_POSTHOG_HOST
import com.lanrorex.userapp.shared.constants.get_POSTHOG_KEY
import com.lanrorex.userapp.shared.di.initKoin
import com.lanrorex.userapp.shared.notification.createDefaultNotificationChannel
import com.lanrorex.userapp.shared.setup.setup

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.initialize

import io.sentry.android.core.performance.AppStartMetrics

import org.koin.android.ext.koin.androidContext

class Application : android.app.Application() {
    override fun onCreate() {
        // onApplicationCreate runs before super.onCreate. onApplicationPostCreate runs on both
        // return paths, so the start measurement is closed either way.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        // Runs before the process check, so secondary processes get the runtime config too.
        AndroidAppRuntimeConfig.initialize(
            AndroidAppRuntimeConfigValues(
                "prod",
                "global",
                "release",
                "1.5.0",
                32,
                "com.lanrorex.userapp",
                "YOUR_SENTRY_DSN",
                "YOUR_POSTHOG_PROJECT_TOKEN",
                R.drawable.ic_notification,
                getString(R.string.default_notification_channel_id),
                R.raw.key,
                false,
            ),
        )

        // Secondary processes stop here and skip Firebase, Koin and analytics.
        if (!isMainProcess()) {
            AppStartMetrics.onApplicationPostCreate(this)
            return
        }

        Firebase.initialize(this)
        createDefaultNotificationChannel(this)
        initKoin {
            androidContext(this@Application)
        }
        setup()
        PushTransportInit.initialize(this)
        DeviceInfo.initialize(this)

        val postHogConfig = PostHogAndroidConfig(
            apiKey = get_POSTHOG_KEY(),
            host = get_POSTHOG_HOST(),
        ).apply {
            sessionReplay = true
            // Replays mask text inputs but not images.
            sessionReplayConfig.maskAllTextInputs = true
            sessionReplayConfig.maskAllImages = false
            sessionReplayConfig.screenshot = true
        }

        PostHogAndroid.setup(this, postHogConfig)

        // Keep session replay only for a sampled share of sessions
        val randomNum = Math.random()
        // Debug builds or the dev environment keep replay in half of sessions; everything else
        // keeps it in one in ten. Example: in production a draw of 0.07 is below 0.1, so replay
        // continues, while 0.42 stops it.
        val sessionReplayShare = if (buildType == BuildType.DEBUG || environment == Environment.DEV) {
            0.5
        } else {
            0.1
        }

        if (randomNum >= sessionReplayShare) {
            PostHog.stopSessionReplay()
        }
        AppStartMetrics.onApplicationPostCreate(this)
    }

    private fun isMainProcess(): Boolean {
        // An unknown process name counts as the main process, so full initialisation still runs.
        val processName = currentProcessName() ?: return true
        return processName == packageName
    }

    /**
     * API 28 and later read the name directly. Older versions look up this PID among the running
     * app processes and return null if none matches.
     */
    private fun currentProcessName(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getProcessName()
        } else {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            activityManager?.runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }
                ?.processName
        }
}
