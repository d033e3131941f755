/*
 * Checks on Android whether a newer build of the app exists. checkForUpdate reads the process-wide
 * updateSource: for any source other than PLAY_STORE it hands off to checkForUpdateViaPostHog,
 * otherwise it asks Play Core for update info and scrapes the public store listing for a readable
 * version name. A failed scrape only loses the name. A failed Play Core call becomes a result with
 * updateAvailable false and an error message. Pure helpers choose the update source and compare
 * version strings.
 */
package com.lanrorex.userapp.shared.utility

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig
import com.lanrorex.userapp.shared.constants.Distribution
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.getVersionCode
import com.lanrorex.userapp.shared.constants.getVersionName
import io.github.aakira.napier.Napier
import io.github.z4kn4fein.semver.toVersionOrNull
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.tasks.await

class UpdateChecker(private val context: Context) : IUpdateChecker {

    /**
     * Created once per UpdateChecker and reused by every check.
     */
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    override suspend fun checkForUpdate(userInitiated: Boolean): UpdateCheckResult {
        // updateSource is lazy, so this branch is decided once per process and stays fixed after
        // the first call.
        if (updateSource != UpdateSource.PLAY_STORE) {
            return checkForUpdateViaPostHog(
                source = AndroidPostHogFlagSource,
                userInitiated = userInitiated,
            )
        }

        return try {
            // await suspends until the Play Core task finishes; a failed task throws here and
            // lands in the catch.
            val appUpdateInfo = appUpdateManager.appUpdateInfo.await()

            val availableVersionCode = appUpdateInfo.availableVersionCode()
            // Only UPDATE_AVAILABLE counts as an update; every other availability state reports
            // false.
            val hasUpdate = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

            // Never throws because failures become null, so a missing name cannot abort the check.
            val storeVersionName = resolvePlayStoreVersionName()

            Napier.i(
                "Android update check: currentName=${
                    getVersionName()
                }, currentCode=${
                    getVersionCode()
                }, remoteCode=$availableVersionCode, remoteName=$storeVersionName, updateAvailable=$hasUpdate"
            )

            UpdateCheckResult(
                updateAvailable = hasUpdate,
                latestVersionName = storeVersionName,
                latestVersionCode = availableVersionCode.takeIf { it > 0 },
                releaseUrl = null,
                error = null,
            )
        } catch (e: Exception) {
            Napier.e("Android update check via Play Core failed", e)
            // Falls back to "Check failed" when the exception carries no message.
            return UpdateCheckResult(
                updateAvailable = false,
                error = e.message ?: "Check failed",
            )
        }
    }

    /**
     * Fetches the listing page and returns the first non-blank trimmed capture from
     * PLAY_STORE_VERSION_PATTERNS in list order, or null when the request fails or nothing
     * matches.
     */
    private suspend fun resolvePlayStoreVersionName(): String? {
        return runCatching {
            val packageName = AndroidAppRuntimeConfig.require().applicationId
            // Language and country are pinned to US English, so page text such as "Current
            // Version" matches the patterns.
            val url = "https://play.google.com/store/apps/details?id=$packageName&hl=en_US&gl=US"
            val client = Http.sharedClient
            val response = client.get {
                url(url)
                // Request and socket timeouts are 5 s and the connect timeout is 3 s.
                timeout {
                    requestTimeoutMillis = PLAY_STORE_LOOKUP_REQUEST_TIMEOUT_MILLIS
                    connectTimeoutMillis = PLAY_STORE_LOOKUP_CONNECT_TIMEOUT_MILLIS
                    socketTimeoutMillis = PLAY_STORE_LOOKUP_REQUEST_TIMEOUT_MILLIS
                }
                header(
                    HttpHeaders.UserAgent,
                    "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Mobile Safari/537.36",
                )
                header(HttpHeaders.AcceptLanguage, "en-US,en;q=0.9")
            }
            val html = response.bodyAsText()
            // The sequence is lazy, so a later pattern is tried only when earlier ones find
            // nothing or only blanks.
            PLAY_STORE_VERSION_PATTERNS.asSequence()
                .mapNotNull { pattern -> pattern.find(html)?.groupValues?.getOrNull(1) }
                .map { value -> value.trim() }
                .firstOrNull { value -> value.isNotBlank() }
        }.onFailure { throwable ->
            Napier.w("Android Play Store version lookup failed: ${throwable.message}")
        }.getOrNull()
    }
}

/**
 * iOS maps to APP_STORE and Desktop to DOWNLOAD_PAGE. Android maps to DOWNLOAD_PAGE for CHINA or
 * when Play services are missing, else PLAY_STORE. For example, Android with a null distribution
 * and services present gives PLAY_STORE.
 */
fun resolveUpdateSource(
    platform: Platform,
    distribution: Distribution?,
    hasGooglePlayServices: Boolean,
): UpdateSource {
    return when (platform) {
        Platform.iOS -> UpdateSource.APP_STORE
        Platform.Desktop -> UpdateSource.DOWNLOAD_PAGE
        Platform.Android -> {
            if (distribution == Distribution.CHINA || !hasGooglePlayServices) {
                UpdateSource.DOWNLOAD_PAGE
            } else {
                UpdateSource.PLAY_STORE
            }
        }
    }
}

/**
 * Returns whether [latestVersionName] represents a **greater** version than
 * [currentVersionName].
 *
 * Both values are parsed leniently as SemVer versions (e.g. `"1.2.3"`, `"1.2"`,
 * `"1"`, `"1.0.0-beta"`). A value that cannot be parsed makes this function throw
 * an [IllegalArgumentException] rather than guess.
 */
fun isVersionNewer(currentVersionName: String, latestVersionName: String): Boolean {
    val current = currentVersionName.toVersionOrNull(strict = false)
        ?: throw IllegalArgumentException("Invalid version: $currentVersionName")
    val latest = latestVersionName.toVersionOrNull(strict = false)
        ?: throw IllegalArgumentException("Invalid version: $latestVersionName")
    // Strictly greater, so "1.2" vs "1.2.1" gives true and equal versions give false.
    return latest > current
}
