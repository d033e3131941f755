/*
 * File name of the settings DataStore, resolved under filesDir by createDataStore.
 */
@file:JvmName("DatastoreAppSettingsKt")

package com.lanrorex.userapp.shared.datastore

const val dataStoreFileName = "settings.preferences_pb"
