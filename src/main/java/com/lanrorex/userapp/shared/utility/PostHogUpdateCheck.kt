package com.lanrorex.userapp.shared.utility

import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.constants.versionName
import io.github.aakira.napier.Napier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

val POSTHOG_UPDATE_CHECK_MAX_AGE: Duration = 6.hours

val POSTHOG_USER_CHECK_MIN_INTERVAL: Duration = 5.minutes

/**
 * Shared by every call that passes no cache of its own, so those calls reuse one another's
 * answers.
 */
private val defaultUpdateCheckCache = PostHogUpdateCheckCache()

/**
 * Check for an available update from the PostHog feature flag `desktop_latest_version`.
 *
 * Answers are served through [cache], which may reuse an earlier answer depending on [userInitiated].
 * If the client is missing, the flag holds no version or the check fails, returns `updateAvailable = false`
 * with the `error` attached.
 *
 * @param currentVersionName the installed version the remote version is compared against.
 * @param source the PostHog client (null if not initialised → error result).
 */
suspend fun checkForUpdateViaPostHog(
    source: PostHogFlagSource?,
    userInitiated: Boolean = false,
    currentVersionName: String = versionName,
    platformKey: String = platform.name.lowercase(),
    cache: PostHogUpdateCheckCache = defaultUpdateCheckCache,
    nowMs: Long = Utility.currentInstant.toEpochMilliseconds(),
): UpdateCheckResult {
    // The trailing block supplies a fresh answer to the cache; the first lambda logs the age of a
    // reused one.
    return cache.answer(nowMs, userInitiated, { age -> Napier.d(message = "${platformKey} update check via PostHog: reusing the answer from less than ${age} ago") }) {
        askPostHog(source, currentVersionName, platformKey)
    }
}

private suspend fun askPostHog(
    source: PostHogFlagSource?,
    currentVersionName: String,
    platformKey: String,
): UpdateCheckResult = try {
    val client = source ?: run {
        Napier.w(message = "${platformKey} update check via PostHog: client not initialised")
        // This return leaves askPostHog itself, so a missing client yields an error result rather
        // than a thrown exception.
        return UpdateCheckResult(updateAvailable = false, error = "PostHog not initialized")
    }

    // Re-fetch the flags before reading them.
    client.refresh()

    // Both are read up front so the failure log below can show each of them.
    val rawValue = client.flagValue("desktop_latest_version")
    val rawPayload = client.payload("desktop_latest_version")

    // Try the flag value first, then its payload.
    val remote = PostHogVersionFlag.resolve(rawValue, platformKey) ?: PostHogVersionFlag.resolve(rawPayload, platformKey)
    if (remote == null) {
        Napier.w(message = "${platformKey} update check via PostHog: no version in flag desktop_latest_version (flag=$rawValue, payload=$rawPayload)")
        return UpdateCheckResult(updateAvailable = false, error = "No version in PostHog flag desktop_latest_version")
    }

    val isNewer = isVersionNewer(currentVersionName, remote)
    Napier.i(message = "${platformKey} update check via PostHog: currentName=$currentVersionName, remoteName=$remote, updateAvailable=$isNewer")
    UpdateCheckResult(
        updateAvailable = isNewer,
        latestVersionName = remote,
        releaseUrl = "https://updates.example/downloads",
    )
} catch (e: Exception) {
    Napier.e(message = "${platformKey} update check via PostHog failed", throwable = e)
    UpdateCheckResult(updateAvailable = false, error = e.message ?: "Check failed")
}
