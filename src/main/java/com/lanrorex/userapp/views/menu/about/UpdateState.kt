/*
 * Immutable snapshot of an update check: whether a newer release exists, which alert to show, any
 * error, and the latest release's version details and link.
 */
package com.lanrorex.userapp.views.menu.about

import com.lanrorex.userapp.shared.constants.formatVersion

data class UpdateState(
    val newUpdateAvailable: Boolean? = null,
    val showYouHaveLatestVersionAlert: Boolean = false,
    val errorMsg: String? = null,
    val showUpdateAvailableAlert: Boolean = false,
    val latestVersionName: String? = null,
    val latestVersionCode: Int? = null,
    val releaseUrl: String? = null,
    ) {
    /**
     * Recomputed on every read by passing the name and code to formatVersion.
     */
    val latestVersion: String?
        get() = formatVersion(latestVersionName, latestVersionCode)
}
