/*
 * Lazily builds one process-wide Preferences DataStore and returns that same instance on every
 * later call, so the path callback only matters on the first call. The factory calls producePath
 * itself when it needs the file. If the file cannot be read as valid preferences, the corruption
 * handler logs the error, reports it to Sentry, and replaces the contents with empty preferences.
 */
package com.lanrorex.userapp.shared.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import io.github.aakira.napier.Napier
import io.sentry.kotlin.multiplatform.Scope
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.SentryLevel
import okio.Path.Companion.toPath

object DatastoreAppSettings {

    /**
     * Null until the first getDataStore call, and written only while holding lock.
     */
    private var dataStore: DataStore<Preferences>? = null
    private val lock = Any()

    /**
     * Provides getDataStore with producePath() expecting platform related path.
     */
    fun getDataStore(
        producePath: () -> String
    ): DataStore<Preferences> {

        // The check and the create happen under one lock, so two threads cannot build two
        // DataStores over the same file, which DataStore does not allow.
        synchronized(lock) {
            val d = dataStore
            if (d != null) return d
            val created =
                PreferenceDataStoreFactory.createWithPath(
                    corruptionHandler = ReplaceFileCorruptionHandler(
                        produceNewData = { ex ->
                            Napier.e(
                                "DataStore file corrupt; resetting to empty preferences", ex
                            )
                            try {
                                // Reporting is wrapped in try so a Sentry failure cannot stop the
                                // reset to empty preferences.
                                Sentry.captureException(ex) { scope: Scope ->
                                    scope.level = SentryLevel.FATAL
                                    scope.setTag(
                                        "datastore.failure",
                                        "file_corrupt_reset",
                                    )
                                }
                            } catch (e: Exception) {
                                Napier.w("Failed to report datastore corruption to Sentry", e)
                            }
                            emptyPreferences()
                        }
                    ),
                    produceFile = { producePath().toPath() }
                )
            dataStore = created
            return created
        }
    }

}
