/*
 * Stores app settings in a Preferences DataStore, encrypting user settings and the installation id
 * with encryptAES. Reads go through readStored, which returns Loaded, Missing or Failed, and falls
 * back from the user settings entry to its backup copy. Every read or write failure goes to
 * report, which always logs and sends at most one Sentry event per failure id per
 * REPORT_INTERVAL_MILLIS, keeping send times in REPORTED_FAILURES. failedReadKeys and
 * reportedFailures are shared under reportLock. A failed USER_SETTINGS read stays in
 * failedReadKeys and makes setUserSettings refuse settings without connection configs, until a
 * read or write succeeds.
 */
package com.lanrorex.userapp.shared.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

import com.lanrorex.userapp.shared.constants.version
import com.lanrorex.userapp.shared.crypto.CryptoKeyUnavailableException
import com.lanrorex.userapp.shared.crypto.decryptAES
import com.lanrorex.userapp.shared.crypto.encryptAES
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.models.JsonToUserSettings
import com.lanrorex.userapp.shared.models.toJson
import com.lanrorex.userapp.shared.utility.Utility

import io.github.aakira.napier.Napier
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.SentryLevel

import kotlinx.coroutines.flow.first

import kotlin.time.Duration.Companion.days

/**
 * failedReadKeys and the in-memory report times belong to each instance; only the report times are
 * also shared through the store, via REPORTED_FAILURES.
 */
class DataStoreRepository(private val dataStore: DataStore<Preferences>) {

    // Set once the persisted report timestamps have been merged into reportedFailures.
    private var loadedPersistedFailures = false

    /**
     * The names of these keys are what readStored, write and report receive as keyName, so failure
     * ids and failedReadKeys entries are plain stable strings.
     */
    private val USER_SETTINGS = stringPreferencesKey("USER_SETTINGS")
    private val USER_SETTINGS_BACKUP = stringPreferencesKey("USER_SETTINGS_BACKUP")
    private val FB_MOBILE_INSTALLATION_ID_SAVED = stringPreferencesKey("FB_MOBILE_INSTALLATION_ID_SAVED")
    private val PRINT_ENABLED = intPreferencesKey("PRINT_ENABLED")
    private val REPORTED_FAILURES = stringSetPreferencesKey("REPORTED_FAILURES")

    /**
     * A new key object is built on each call; set and get for the same organizationId build equal
     * keys, so they address the same entry.
     */
    private fun nextRemotePrintStartIdKey(organizationId: String) =
        stringPreferencesKey("NEXT_REMOTE_PRINT_START_ID_$organizationId")

    // Keys whose most recent read failed. Guarded by reportLock.
    private val failedReadKeys = mutableSetOf<String>()

    /**
     * Maps a failure id from failureId to the epoch millis of its last Sentry send; expired
     * entries stay here and are only left out when serialized.
     */
    private val reportedFailures = mutableMapOf<String, Long>()
    /**
     * No block synchronized on this lock contains a suspending call, so the lock is never held
     * across a DataStore read or edit.
     */
    private val reportLock = Any()

    // Read a stored value without collapsing "absent" and "present but unreadable" into the
    // same null, so callers can tell which storage row is damaged.
    private suspend fun <T> readStored(
        keyName: String,
        describeFailure: ((Preferences) -> Map<String, String?>)? = null,
        decode: (Preferences) -> T?,
    ): StoredValue<T> {
        // When the store itself cannot be read, there are no Preferences to describe, so the
        // reason is store_unreadable and no diagnostics are sent.
        val preferences = try {
            dataStore.data.first()
        } catch (e: Exception) {
            onReadFailed(keyName, "store_unreadable", e)
            return StoredValue.Failed(e)
        }
        return try {
            val value = decode(preferences)
            // Any successful decode, even one that yields null, clears an earlier failure for this
            // key, which lifts the overwrite guard in setUserSettings.
            synchronized(reportLock) { failedReadKeys.remove(keyName) }
            if (value == null) StoredValue.Missing else StoredValue.Loaded(value)
        } catch (e: Exception) {
            // Diagnostics are best effort: if building them throws, that is logged and an empty
            // map is used, so the original failure is still reported.
            val diagnostics = try {
                describeFailure?.invoke(preferences) ?: emptyMap()
            } catch (diagnosticsFailure: Exception) {
                Napier.w("Failed to build datastore failure diagnostics", diagnosticsFailure)
                emptyMap()
            }
            val failure = failureReasonFor(e)
            onReadFailed(keyName, failure, e, diagnostics)
            StoredValue.Failed(e)
        }
    }

    /**
     * Returns false instead of throwing when the edit fails; the failure is reported.
     */
    private suspend fun write(
        keyName: String,
        block: (MutablePreferences) -> Unit,
    ): Boolean {
        return try {
            // An exception from block or from the edit itself lands in the catch below.
            dataStore.edit { block(it) }
            true
        } catch (e: Exception) {
            report(
                message = "DataStore write failed for $keyName",
                keyName = keyName,
                failure = "write_failed",
                e = e,
            )
            false
        }
    }

    private suspend fun onReadFailed(
        keyName: String,
        failure: String,
        e: Throwable,
        diagnostics: Map<String, String?> = emptyMap(),
    ) {
        // The key is marked before reporting, so the setUserSettings guard sees it even when the
        // Sentry send is throttled or fails.
        synchronized(reportLock) { failedReadKeys.add(keyName) }
        report(
            message = "DataStore read failed for $keyName",
            keyName = keyName,
            failure = failure,
            e = e,
            diagnostics = diagnostics,
        )
    }

    // Describe only the shape of the ciphertext (lengths, padding, prefix), never its content.
    private fun describeCiphertext(value: String?): Map<String, String?> {
        if (value == null) return mapOf("ciphertext.present" to "false")

        // Example: a 44-character value ending in one '=' has padding 1, so the estimate is (44 /
        // 4) * 3 - 1 = 32 bytes.
        val paddingLength = value.takeLast(2).count { it == '=' }
        val estimatedDecodedLength = (value.length / 4) * 3 - paddingLength
        // mod keeps the result in 0..15 even below 16: 32 bytes gives 0, 20 gives 4, and 8 gives
        // (8 - 16).mod(16) = 8.
        val ivOrBlockRemainder = (estimatedDecodedLength - 16).mod(16)

        return mapOf(
            "ciphertext.present" to "true",
            "ciphertext.base64Length" to value.length.toString(),
            "ciphertext.decodedByteLength" to estimatedDecodedLength.toString(),
            "ciphertext.blockRemainder" to ivOrBlockRemainder.toString(),
            "ciphertext.hasV2Prefix" to value.startsWith("v2:").toString(),
        )
    }

    // Crypto key errors carry their own reason; anything else is a decode failure.
    private fun failureReasonFor(e: Throwable): String {
        // A CryptoKeyUnavailableException whose reason is null also falls through to
        // decode_failed.
        return (e as? CryptoKeyUnavailableException)?.reason ?: "decode_failed"
    }

    private fun failureId(keyName: String, failure: String): String {
        // Example id: "<version>|USER_SETTINGS|decode_failed". Because version is part of it,
        // throttling starts over for each app version.
        return listOf(version, keyName, failure).joinToString("|")
    }

    private suspend fun loadPersistedFailuresOnce() {
        // The flag is read under reportLock because report can run from several coroutines.
        val alreadyLoaded = synchronized(reportLock) {
            loadedPersistedFailures
        }

        if (alreadyLoaded) return

        val persistedFailures = try {
            // An absent REPORTED_FAILURES entry becomes an empty set.
            dataStore.data.first()[REPORTED_FAILURES].orEmpty()
        } catch (e: Exception) {
            Napier.w("Could not load previously reported datastore failures", e)
            emptySet()
        }

        val nowMillis = Utility.currentInstant.toEpochMilliseconds()
        // Each entry is "failureId|millis". The timestamp is taken after the last '|' because the
        // failure id contains '|' itself. Entries with no '|', a non-numeric tail, or an age of at
        // least REPORT_INTERVAL_MILLIS are dropped.
        val activeFailures = persistedFailures.mapNotNull { encoded ->
            val timestamp = encoded.substringAfterLast('|', missingDelimiterValue = "").toLongOrNull()
                ?: return@mapNotNull null

            if (nowMillis - timestamp >= REPORT_INTERVAL_MILLIS) {
                null
            } else {
                encoded.substringBeforeLast('|') to timestamp
            }
        }

        synchronized(reportLock) {
            // putAll replaces any in-memory time for the same id with the persisted one.
            reportedFailures.putAll(activeFailures)
            loadedPersistedFailures = true
        }
    }

    private suspend fun persistReportedFailures() {
        val nowMillis = Utility.currentInstant.toEpochMilliseconds()
        val serialized = synchronized(reportLock) {
            // Only unexpired entries are written, so the stored set shrinks over time while the
            // map keeps old ids.
            reportedFailures
                .filterValues { nowMillis - it < REPORT_INTERVAL_MILLIS }
                .map { (failureId, timestamp) -> "$failureId|$timestamp" }
                .toSet()
        }

        try {
            // The store is edited directly rather than through write(), so a failure here is only
            // logged and does not re-enter report.
            dataStore.edit { preferences ->
                preferences[REPORTED_FAILURES] = serialized
            }
        } catch (e: Exception) {
            Napier.w("Could not persist reported datastore failures", e)
        }
    }

    // Each failure id is sent to Sentry at most once per REPORT_INTERVAL_MILLIS, also across restarts.
    private suspend fun report(
        message: String,
        keyName: String,
        failure: String,
        e: Throwable?,
        diagnostics: Map<String, String?> = emptyMap(),
    ) {
        // Local logging happens on every call; only the Sentry event below is throttled.
        if (e != null) Napier.e(message, e) else Napier.e(message)

        // Times persisted by earlier runs must be in the map before the check, or a restart would
        // report the same failure again.
        loadPersistedFailuresOnce()

        val failureId = failureId(keyName, failure)
        val nowMillis = Utility.currentInstant.toEpochMilliseconds()
        // The check and the update happen under one lock. Example: if the last send was at t, a
        // call at t + 3,600,000 is skipped, while one at t + 86,400,000 sends and records the new
        // time.
        val shouldReport = synchronized(reportLock) {
            val lastReportedAt = reportedFailures[failureId]
            if (lastReportedAt != null && nowMillis - lastReportedAt < REPORT_INTERVAL_MILLIS) {
                false
            } else {
                reportedFailures[failureId] = nowMillis
                true
            }
        }

        if (!shouldReport) return

        // The time is persisted before sending, so a Sentry call that throws still counts toward
        // the interval.
        persistReportedFailures()

        try {
            if (e != null) {
                Sentry.captureException(e) {
                    it.level = SentryLevel.ERROR
                    it.setTag("datastore.key", keyName)
                    it.setTag("datastore.failure", failure)
                    (e as? CryptoKeyUnavailableException)?.statusCode?.let { statusCode ->
                        it.setTag("crypto.status", statusCode.toString())
                    }
                    // Null diagnostic values are sent as the text "null".
                    diagnostics.forEach { (name, value) ->
                        it.setExtra(name, value ?: "null")
                    }
                }
            } else {
                // Without an exception, the message itself becomes the Sentry event.
                Sentry.captureMessage(message) {
                    it.level = SentryLevel.ERROR
                    it.setTag("datastore.key", keyName)
                    it.setTag("datastore.failure", failure)
                    diagnostics.forEach { (name, value) ->
                        it.setExtra(name, value ?: "null")
                    }
                }
            }
        } catch (reportingFailure: Exception) {
            Napier.w("Failed to report datastore failure to Sentry", reportingFailure)
        }
    }
    suspend fun setUserSettings(userSettings: UserSettings): Boolean {
        // If the primary is known-unreadable and the caller hands us a settings object without
        // connection configs, persisting it would overwrite both the primary and the backup.
        if (synchronized(reportLock) { failedReadKeys.contains(USER_SETTINGS.name) } && userSettings.robotServerConnectionConfigs.isEmpty()) {
            report(
                message = "Refused to overwrite unreadable user settings with defaults",
                keyName = USER_SETTINGS.name,
                failure = "overwrite_blocked",
                e = null,
            )
            return false
        }

        // Encrypt the settings JSON before storing using AES
        val encrypted = try {
            encryptAES(userSettings.toJson())
        } catch (e: Exception) {
            report(
                message = "Failed to encrypt user settings",
                keyName = USER_SETTINGS.name,
                failure = failureReasonFor(e),
                e = e,
            )
            return false
        }

        // Both entries are set in one edit, so they are committed together or not at all.
        val persisted = write(USER_SETTINGS.name) {
            it[USER_SETTINGS] = encrypted
            // Mirror into the backup so a later primary failure has a fallback.
            it[USER_SETTINGS_BACKUP] = encrypted
        }

        // The guard is cleared only when the write succeeds; a failed write leaves the key marked.
        if (persisted) synchronized(reportLock) { failedReadKeys.remove(USER_SETTINGS.name) }
        return persisted
    }

    /**
     * Missing and Failed both become null; getUserSettingsResult tells them apart.
     */
    suspend fun getUserSettings(): UserSettings? =
        (getUserSettingsResult() as? StoredValue.Loaded)?.value

    suspend fun getUserSettingsResult(): StoredValue<UserSettings> {
        val primary = readStored(
            keyName = USER_SETTINGS.name,
            describeFailure = { describeCiphertext(it[USER_SETTINGS]) },
        ) {
            it[USER_SETTINGS]?.let { encrypted -> JsonToUserSettings(decryptAES(encrypted)) }
        }
        // Loaded and Missing return at once, so an absent primary never falls back to the backup.
        if (primary !is StoredValue.Failed) return primary

        val backup = readStored(
            keyName = USER_SETTINGS_BACKUP.name,
            describeFailure = { describeCiphertext(it[USER_SETTINGS_BACKUP]) },
        ) {
            it[USER_SETTINGS_BACKUP]?.let { encrypted -> JsonToUserSettings(decryptAES(encrypted)) }
        }
        // If the backup is also missing or unreadable, the primary's Failed is returned. A backup
        // decode failure has already been reported under USER_SETTINGS_BACKUP.
        if (backup !is StoredValue.Loaded) return primary

        // The backup is returned, but the unreadable primary is still reported.
        report(
            message = "Recovered user settings from backup after primary read failed",
            keyName = USER_SETTINGS.name,
            failure = "recovered_from_backup",
            e = null,
        )
        // Recovery counts as a good read, so setUserSettings stops blocking default settings.
        synchronized(reportLock) { failedReadKeys.remove(USER_SETTINGS.name) }

        return backup
    }
    suspend fun setFbMobileInstallationIdSaved(installationId: String): Boolean {

        // A missing or unreadable stored id yields null, so the new id is then encrypted and
        // written.
        val fbMobileInstallationIdSaved = getFbMobileInstallationIdSaved()

        // With a null stored id, equals is false, so the write goes ahead.
        if (fbMobileInstallationIdSaved.equals(installationId))
            return true

        // Encrypt the installation id before storing using AES
        val encrypted = try {
            encryptAES(installationId)
        } catch (e: Exception) {
            report(
                message = "Failed to encrypt firebase installation id",
                keyName = FB_MOBILE_INSTALLATION_ID_SAVED.name,
                failure = failureReasonFor(e),
                e = e,
            )
            return false
        }

        return write(FB_MOBILE_INSTALLATION_ID_SAVED.name) {
            it[FB_MOBILE_INSTALLATION_ID_SAVED] = encrypted
        }
    }

    /**
     * Missing and Failed both lead to null.
     */
    suspend fun getFbMobileInstallationIdSaved(): String? {
        (readStored(keyName = FB_MOBILE_INSTALLATION_ID_SAVED.name) {
            // Decrypt the installation id before returning
            it[FB_MOBILE_INSTALLATION_ID_SAVED]?.let { fbMobileInstallationIdSaved ->
                decryptAES(fbMobileInstallationIdSaved)
            }
        } as? StoredValue.Loaded)?.let {
            return it.value
        }

        return null
    }

    // Keyed per organization; a null or blank id clears the stored value.
    suspend fun setNextRemotePrintStartId(organizationId: String, id: String?): Boolean {
        val key = nextRemotePrintStartIdKey(organizationId)
        return write(key.name) {
            // A whitespace-only id such as " " also removes the entry.
            if (id.isNullOrBlank()) {
                it.remove(key)
            } else {
                it[key] = id
            }
        }
    }

    suspend fun getNextRemotePrintStartId(organizationId: String): String? =
        (readStored(keyName = nextRemotePrintStartIdKey(organizationId).name) {
            // The key is rebuilt here; it matches the one whose name is used for reporting.
            it[nextRemotePrintStartIdKey(organizationId)]
        } as? StoredValue.Loaded)?.value

    suspend fun setPrintEnabled(enabled: Boolean): Boolean {
        return write(PRINT_ENABLED.name) {
            it[PRINT_ENABLED] = if (enabled) 1 else 0
        }
    }

    suspend fun getPrintEnabled(): Boolean {
        // Default to enabled (true) if not set or unreadable
        val value = (readStored(keyName = PRINT_ENABLED.name) {
            it[PRINT_ENABLED]
        } as? StoredValue.Loaded)?.value
        // Stored 1 gives true, and null (absent or unreadable) gives true. Stored 0, or any other
        // integer, gives false.
        return value == 1 || value == null
    }

}


private const val AES_BLOCK_SIZE_BYTES = 16
private const val AES_IV_SIZE_BYTES = 16
/**
 * 1.days is 86,400,000 ms. The same value is used for throttling reports and for expiring
 * persisted report times.
 */
internal val REPORT_INTERVAL_MILLIS = 1.days.inWholeMilliseconds
