package com.lanrorex.userapp.shared.utility

import kotlin.time.Duration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-memory cache of the last update-check result, serializing concurrent callers behind a
 * mutex so they wait for and share one check instead of each running their own.
 */
class PostHogUpdateCheckCache(
    private val maxAge: Duration = POSTHOG_UPDATE_CHECK_MAX_AGE,
    private val userInitiatedMaxAge: Duration = POSTHOG_USER_CHECK_MIN_INTERVAL
) {
    private val mutex = Mutex()
    private var cachedAtMs: Long? = null
    private var cached: UpdateCheckResult? = null

    /**
     * Returns the update-check result for this call. A cached result wins only when it is newer
     * than the requested window ([maxAge] for automatic callers, [userInitiatedMaxAge] for
     * user-initiated calls). If the cache is stale or empty, [check] runs under the lock and
     * an error result is not cached.
     */
    suspend fun answer(
        nowMs: Long,
        userInitiated: Boolean = false,
        onReused: (maxAge: Duration) -> Unit = {},
        check: suspend () -> UpdateCheckResult
    ): UpdateCheckResult {
        mutex.withLock {
            val requestMaxAge = if (userInitiated) userInitiatedMaxAge else maxAge
            val last = cachedAtMs
            val result = cached
            // The age check is strictly less-than, so an entry exactly the window's age is
            // refreshed. Times come from the caller's clock.
            if (last != null && result != null && nowMs - last < requestMaxAge.inWholeMilliseconds) {
                onReused(requestMaxAge)
                return result
            }
            // A slow check holds the lock and blocks every other caller, including ones that could
            // have reused the cache.
            val fresh = check()
            // On error the older entry stays, and callers whose window still covers it keep
            // reusing it.
            if (fresh.error == null) {
                cached = fresh
                cachedAtMs = nowMs
            }
            return fresh
        }
    }
}
