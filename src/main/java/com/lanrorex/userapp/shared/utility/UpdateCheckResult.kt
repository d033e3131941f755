package com.lanrorex.userapp.shared.utility

/**
 * Result of an update check.
 */
data class UpdateCheckResult(
    val updateAvailable: Boolean,
    val latestVersionName: String? = null,
    val latestVersionCode: Int? = null,
    val releaseUrl: String? = null,
    val error: String? = null,
)
