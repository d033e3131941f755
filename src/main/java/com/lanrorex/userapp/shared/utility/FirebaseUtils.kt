/*
 * Sets up Firebase Remote Config and fetches it, and resolves the Firebase installation id through
 * a 15-minute cache. The cache is split across two places: AppState.firebaseInstallationId holds
 * the id, and lastInstallationIdFetchAtMillis in the companion holds when it was last stored.
 * getFirebaseInstallationId reads both, and refreshes both after a successful lookup.
 * onFirebaseInstallationIdRegistered overwrites both and announces a changed id through
 * AppState.firebaseInstallationIdChanged.
 */
package com.lanrorex.userapp.shared.utility

import com.lanrorex.userapp.shared.constants.DEFAULT_RC_VALUES
import com.lanrorex.userapp.shared.firebase.FirebaseRemoteConfig
import com.lanrorex.userapp.shared.firebase.firebaseInstallationId
import com.lanrorex.userapp.shared.firebase.firebaseRemoteConfig
import com.lanrorex.userapp.shared.models.AppState
import io.github.aakira.napier.Napier
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay

class FirebaseUtils {
    companion object {
        private var lastInstallationIdFetchAtMillis: Long? = null

        suspend fun initRemoteConfig() {
            with(firebaseRemoteConfig()) {
                this.setMinimumFetchInterval(1L)
                this.setDefaults(DEFAULT_RC_VALUES)
            }
        }

        /**
         * Fetch or activation errors are logged and swallowed, so callers always get the config
         * instance back and read whatever values are already active.
         */
        suspend fun fetchRemoteConfig(): FirebaseRemoteConfig {
            val remoteConfig = firebaseRemoteConfig()
            try {
                remoteConfig.fetchAndActivate()
            } catch (e: Exception) {
                Napier.e("Failed to fetch and activate remote config", e)
            }
            return remoteConfig
        }

        suspend fun getFirebaseInstallationId(): String? {
            if (!canGetFirebaseInstallationId()) {
                Napier.w("Can't get firebase installation id")
                return null
            }

            val cachedFirebaseInstallationId = AppState.firebaseInstallationId
            val currentTimeMillis = Utility.getCurrentInstant().toEpochMilliseconds()
            // With no timestamp recorded the cache counts as fresh; for example, stored at
            // 1,000,000 ms and read at 1,900,001 ms gives 900,001 > 900,000, so it is expired.
            val isCacheExpired = lastInstallationIdFetchAtMillis?.let { lastFetchedAtMillis ->
                (currentTimeMillis - lastFetchedAtMillis) > 15.minutes.inWholeMilliseconds
            } ?: false

            // An expired id is ignored here but kept in cachedFirebaseInstallationId as a
            // fallback.
            var firebaseInstallationId = cachedFirebaseInstallationId.takeUnless { isCacheExpired }
            val maxRetries = 10
            // At most ten lookups are made, with a one-second pause after each failure, so a total
            // failure takes about ten seconds.
            for (retry in 0..<maxRetries) {
                if (firebaseInstallationId != null) {
                    break
                }
                firebaseInstallationId = firebaseInstallationId()
                if (firebaseInstallationId != null) {
                    AppState.firebaseInstallationId = firebaseInstallationId
                    lastInstallationIdFetchAtMillis = Utility.getCurrentInstant().toEpochMilliseconds()
                    break
                } else {
                    delay(1000.milliseconds)
                }
            }
            if (firebaseInstallationId == null) {
                Napier.e("Failed to get Firebase installation id after $maxRetries retries")
                // Falls back to the cached value even if it is expired, which may still be null.
                return cachedFirebaseInstallationId
            }

            return firebaseInstallationId
        }

        /**
         * Stamping the time here means getFirebaseInstallationId reuses this id for 15 minutes;
         * the change event fires only when the id differs from the stored one.
         */
        suspend fun onFirebaseInstallationIdRegistered(installationId: String) {
            val oldInstallationId = AppState.firebaseInstallationId
            AppState.firebaseInstallationId = installationId
            lastInstallationIdFetchAtMillis = Utility.getCurrentInstant().toEpochMilliseconds()

            if (oldInstallationId != installationId) {
                Napier.i("Firebase installation id changed")
                AppState.firebaseInstallationIdChanged.emit(installationId)
            }
        }
    }
}
