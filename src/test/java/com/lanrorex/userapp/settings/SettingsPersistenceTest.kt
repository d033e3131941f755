package com.lanrorex.userapp.settings

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.datastore.StoredValue
import com.lanrorex.userapp.shared.datastore.dataStoreFileName
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TimeFormat
import com.lanrorex.userapp.shared.services.UtilityService
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files

/**
 * The settings survive a restart: the app's encrypted store file, read back by a new DataStoreRepository (a copy of
 * the file, as one process may hold only one DataStore per file); with its primary copy unreadable the backup is used.
 */
class SettingsPersistenceTest : SettingsAppTest() {
    @Test fun storedSettingsAreReadBackAndTheBackupCoversAnUnreadablePrimary() {
        saveConfigs(RobotServerConnectionConfig("lab", "pw", null, "Lab", null), RobotServerConnectionConfig(null, null, "AB12", "Bistro", "org-1"))
        saveSettings { it.copy(timeFormat = TimeFormat.TWENTY_FOUR_HOUR, fullScreen = true, appLanguage = "zh") }
        val saved = AppState.userSettings

        val file = File(RuntimeEnvironment.getApplication().filesDir, dataStoreFileName)
        assertFalse("stored encrypted", String(file.readBytes()).contains("Bistro"))
        val copy = File(Files.createTempDirectory("restart").toFile(), dataStoreFileName)
        file.copyTo(copy)
        val store = PreferenceDataStoreFactory.createWithPath(produceFile = { copy.absolutePath.toPath() })
        val repository = DataStoreRepository(store)
        // what the app reads at its start (UtilityService.getUserSettings over the new repository)
        val restarted = runBlocking { UtilityService(repository, koin.get()).getUserSettings() }
        assertEquals(saved, restarted)
        assertEquals("Bistro", restarted?.currentRobotServerConnectionConfig?.name)

        // the primary copy unreadable: the backup is used
        runBlocking { store.edit { it[stringPreferencesKey("USER_SETTINGS")] = "dGhpcyBpcyBub3QgY2lwaGVydGV4dA==" } }
        val result = runBlocking { repository.getUserSettingsResult() }
        assertTrue(result is StoredValue.Loaded)
        assertEquals(saved, (result as StoredValue.Loaded).value)
    }
}
