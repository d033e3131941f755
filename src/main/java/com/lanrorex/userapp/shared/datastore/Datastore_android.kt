/*
 * Android entry point that builds the shared DataStore at filesDir/settings.preferences_pb; a null
 * or non-Context argument makes require throw IllegalArgumentException.
 */
package com.lanrorex.userapp.shared.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

fun createDataStore(context: Any? = null): DataStore<Preferences> {
    require(context is Context) { "Context object is required." }
    return DatastoreAppSettings.getDataStore(
        producePath = { context.filesDir.resolve(dataStoreFileName).absolutePath }
    )
}
