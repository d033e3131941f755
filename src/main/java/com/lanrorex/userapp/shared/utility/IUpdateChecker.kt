package com.lanrorex.userapp.shared.utility

/**
 * Platform contract for checking whether a newer app build is available.
 */
interface IUpdateChecker {
    /**
     * Fetch update state from the platform store/feed.
     *
     * @param userInitiated `true` for an explicit user-initiated check, `false`
     *   for automatic/periodic checks.
     */
    suspend fun checkForUpdate(userInitiated: Boolean = false): UpdateCheckResult
}
