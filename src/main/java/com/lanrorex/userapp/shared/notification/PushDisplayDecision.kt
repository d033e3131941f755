package com.lanrorex.userapp.shared.notification

import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import io.github.aakira.napier.Napier
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.java.KoinJavaComponent

/**
 * Reads the **already-saved** organization connections only long enough to
 * decide whether one push may be shown. A routing failure means
 * "do not show" rather than allowing an unrelated organization to alert.
 */
object PushDisplayDecision {
    private const val SETTINGS_READ_TIMEOUT_MILLIS = 3_000L

    fun shouldShow(organizationId: String?): Boolean {
        // A missing or blank organization is rejected before any settings read, so no blocking
        // read happens for it.
        if (organizationId.isNullOrBlank()) return false

        val savedConfigs = AppState.userSettings.robotServerConnectionConfigs
        // The saved store is read only when the in-memory list is empty.
        val connectedConfigs = savedConfigs.ifEmpty {
            readSavedConfigs()
        }
        return PushOrganizationFilter.shouldShow(organizationId, connectedConfigs)
    }

    private fun readSavedConfigs(): List<RobotServerConnectionConfig> = try {
        val repository by KoinJavaComponent.inject<DataStoreRepository>(DataStoreRepository::class.java)
        // This blocks the calling thread for up to 3 seconds; a timeout or absent settings becomes
        // an empty list, which hides the push.
        runBlocking {
            withTimeoutOrNull(SETTINGS_READ_TIMEOUT_MILLIS) {
                repository.getUserSettings()?.robotServerConnectionConfigs
            }
        }.orEmpty()
    } catch (error: Exception) {
        Napier.e("Failed to read saved settings while routing a push", error)
        emptyList()
    }
}
