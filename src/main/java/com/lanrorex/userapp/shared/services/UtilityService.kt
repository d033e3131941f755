/*
 * Keeps user settings in step between AppState and DataStoreRepository, caches locations and
 * routes fetched from the multi-robot server, fetches remote prints over gRPC and manages the list
 * of robot server connection configs. Locations and routes follow one pattern. AppState holds the
 * cached list, and a per-kind timestamp records the last successful refresh. A caller gets a
 * blocking fetch only when the cache is empty or forced; otherwise it gets the cached list, and a
 * cache five minutes old or more also starts a background refresh. Config changes are saved
 * through saveUserSettings, and afterwards the stored remote print cursor is cleared per
 * organization id.
 */
package com.lanrorex.userapp.shared.services

import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.MobilePrinterConfig
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.PrinterSettings
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TimeFormat
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.models.matchesConfig
import com.lanrorex.userapp.shared.models.sortedForDisplay
import com.lanrorex.userapp.shared.models.upsertConfig
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.models.ss.SSServerMessageType
import com.lanrorex.userapp.shared.notification.showLocalNotification
import com.lanrorex.userapp.shared.services.grpc.print.IPrintGrpcService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.locale
import com.lanrorex.userapp.shared.utility.setAppLocale
import com.lanrorex.userapp.shared.utility.systemTimeFormat
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage

import io.github.aakira.napier.Napier

import kotlin.time.Instant

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UtilityService(
    private val dataStoreRepository: DataStoreRepository,
    private val oldPrintTaskRepository: IOldPrintTaskRepository
) : IUtilityService {

    /**
     * Refreshes launched in this scope are not awaited, so the caller that triggers a stale-cache
     * refresh still receives the old list.
     */
    private var backgroundCoroutineScope = Utility.getNewCoroutineScope()

    /**
     * Both timestamps start at construction time, so the first staleness check counts from service
     * creation; an empty cache is caught by the null check instead of by these.
     */
    private var lastGetLocationsFetch: Instant = Utility.getCurrentInstant()
    private var lastGetRoutesFetch: Instant = Utility.getCurrentInstant()

    /**
     * Builds platform-dependent defaults, loads stored settings or falls back to those defaults,
     * and rewrites an iOS USB printer setting to Bluetooth. Defaults are not written to the
     * datastore here, and AppState.userSettings is not set by this method.
     */
    override suspend fun getUserSettings(): UserSettings? {
        val timeFormat = if (platform == Platform.Desktop) {
            systemTimeFormat
        } else {
            // The locale is uppercased before matching, so "us" becomes "US" and picks 12-hour
            // time, while an unlisted code such as "DE" gets 24-hour time.
            when (locale.uppercase()) {
                "LR", "MM", "US" -> TimeFormat.TWELVE_HOUR
                else -> TimeFormat.TWENTY_FOUR_HOUR
            }
        }
        val defaultUserSettings = UserSettings(
            timeFormat,
            printerSettings = if (platform == Platform.iOS) {
                PrinterSettings(
                    mobilePrinterConfig = MobilePrinterConfig(connectionType = PrinterConnectionType.BLUETOOTH)
                )
            } else {
                PrinterSettings()
            }
        )
        val userSettings = dataStoreRepository.getUserSettings() ?: defaultUserSettings
        // Only on iOS, a stored USB connection type is replaced by Bluetooth and saved back, so
        // later loads read Bluetooth directly; this branch returns early, but the desktop locale
        // step below applies only to Desktop anyway.
        if (platform == Platform.iOS &&
            userSettings.printerSettings.mobilePrinterConfig.connectionType == PrinterConnectionType.USB
        ) {
            val migratedUserSettings = userSettings.copy(
                printerSettings = userSettings.printerSettings.copy(
                    mobilePrinterConfig = userSettings.printerSettings.mobilePrinterConfig.copy(
                        connectionType = PrinterConnectionType.BLUETOOTH
                    )
                )
            )
            dataStoreRepository.setUserSettings(migratedUserSettings)
            return migratedUserSettings
        }
        val appLanguage = userSettings.appLanguage
        if (platform == Platform.Desktop && appLanguage != null) {
            setAppLocale(appLanguage)
        }
        return userSettings
    }

    override suspend fun saveUserSettings(userSettings: UserSettings) {
        // The in-memory copy is set before the write, so AppState holds the new settings even if
        // setUserSettings throws.
        AppState.userSettings = userSettings
        dataStoreRepository.setUserSettings(userSettings)
    }

    override suspend fun getLocations(
        multiRobotComsClient: IMultiRobotComsClient,
        forceRefresh: Boolean
    ): List<Location> {
        return withContext(Utility.CoroutineContextProvider.io) {
            var locations = AppState.getLocations()
            // Elapsed milliseconds are divided by 60000 using integer division, so 299,999 ms
            // gives 4 (fresh) and 300,000 ms gives 5 (expired).
            val isCacheExpired = (Utility.getCurrentInstant()
                .toEpochMilliseconds() - lastGetLocationsFetch.toEpochMilliseconds()) / (1000 * 60) >= 5
            // An empty cache or a forced refresh waits for the server, and any exception from
            // refreshLocations reaches the caller. A stale but present cache is returned as is
            // while the background refresh updates AppState.
            if (locations == null || forceRefresh) {
                locations = refreshLocations(multiRobotComsClient)
            } else if (isCacheExpired) {
                backgroundCoroutineScope.launch {
                    refreshLocations(multiRobotComsClient)
                }
            }
            locations ?: listOf()
        }
    }

    /**
     * Any failure throws: a null response, a response of another type, or a missing payload. The
     * timestamp is updated only after a successful store, so a failed refresh leaves it old and
     * the next call tries again. The returned list is read back from AppState rather than taken
     * from the response.
     */
    private suspend fun refreshLocations(multiRobotComsClient: IMultiRobotComsClient): List<Location>? {
        val getLocationsRequest = SSClientMessage(
            id = Utility.generateRandomId(),
            type = SSClientMessageType.GetLocations,
        )
        val serverMessageResponse =
            multiRobotComsClient.sendMessageToServer(getLocationsRequest, true)
                ?: throw Exception("Response is null")
        if (serverMessageResponse.type == SSServerMessageType.Locations) {
            val locationsResponse =
                serverMessageResponse.locationsResponse
                    ?: throw Exception("Response is null")
            AppState.setLocations(locationsResponse.locations)
        } else {
            throw Exception("Unexpected response type: ${serverMessageResponse.type}")
        }
        val locations = AppState.getLocations()
        lastGetLocationsFetch = Utility.getCurrentInstant()
        return locations
    }

    override fun filterLocations(
        locations: List<Location>,
        tablesOnly: Boolean,
        nonTablesOnly: Boolean,
        entranceOnly: Boolean,
        cleanupOnly: Boolean,
        chargeOnly: Boolean,
        excludedLocationTypes: List<LocationType>,
        excludedLocations: List<Location>
    ): List<Location> {
        // The when branch uses the first flag that is true, so passing both tablesOnly and
        // entranceOnly yields only tables. Type and instance exclusions are then applied to
        // whatever survives.
        return locations.filter { location ->
            when {
                tablesOnly -> location.isTable()
                nonTablesOnly -> !location.isTable()
                entranceOnly -> location.isEntrance()
                cleanupOnly -> location.isCleaning()
                chargeOnly -> location.isCharge()
                else -> true
            }
        }.filter { location ->
            !excludedLocationTypes.contains(location.type)
        }.filter { location ->
            !excludedLocations.contains(location)
        }
    }

    /**
     * Uses the same cache and five-minute rule as getLocations, but with the routes timestamp and
     * AppState's route list.
     */
    override suspend fun getRoutes(
        multiRobotComsClient: IMultiRobotComsClient,
        forceRefresh: Boolean
    ): List<Route> {
        return withContext(Utility.CoroutineContextProvider.io) {
            Napier.i("Fetching routes...")
            var routes = AppState.getRobotRoutes()
            val isCacheExpired = (Utility.getCurrentInstant()
                .toEpochMilliseconds() - lastGetRoutesFetch.toEpochMilliseconds()) / (1000 * 60) >= 5
            if (routes == null || forceRefresh) {
                routes = refreshRoutes(multiRobotComsClient)
            } else if (isCacheExpired) {
                backgroundCoroutineScope.launch {
                    refreshRoutes(multiRobotComsClient)
                }
            }
            routes ?: listOf()
        }
    }

    /**
     * Mirrors refreshLocations: it throws on a null response, a wrong type or a missing payload,
     * and it stamps lastGetRoutesFetch only after AppState has been updated.
     */
    private suspend fun refreshRoutes(multiRobotComsClient: IMultiRobotComsClient): List<Route>? {
        val getRoutesRequest = SSClientMessage(
            id = Utility.generateRandomId(),
            type = SSClientMessageType.GetRoutes,
        )
        val serverMessageResponse =
            multiRobotComsClient.sendMessageToServer(getRoutesRequest, true)
                ?: throw Exception("Response is null")
        if (serverMessageResponse.type == SSServerMessageType.Routes) {
            val routesResponse = serverMessageResponse.routesResponse
                ?: throw Exception("Response is null")
            AppState.setRobotRoutes(routesResponse.routes)
        } else {
            throw Exception("Unexpected response type: ${serverMessageResponse.type}")
        }
        val routes = AppState.getRobotRoutes()
        lastGetRoutesFetch = Utility.getCurrentInstant()
        return routes
    }

    override suspend fun sendPushNotification(
        title: String,
        message: String
    ) {
        // Notification errors are logged and swallowed, so callers never see a failure from this
        // method.
        try {
            showLocalNotification(title, message)
        } catch (e: Exception) {
            Napier.e(e.exceptionMessage, e)
        }
    }

    override suspend fun getRemotePrints(
        printGrpcService: IPrintGrpcService,
        forceRefresh: Boolean
    ): List<PrintTask> {
        return withContext(Utility.CoroutineContextProvider.io) {
            // Fetch prints from remote service via gRPC
            var prints = emptyList<PrintTask>()
            // With no access code on the current config, no gRPC call is made and an empty list is
            // returned. gRPC failures are logged and rethrown.
            if (isAccessCodeSet()) {
                withContext(Utility.CoroutineContextProvider.io) {
                    try {
                        prints = printGrpcService.getPrints()
                    } catch (e: Exception) {
                        Napier.e("Failed to fetch prints from grpc", e)
                        throw e
                    }
                }
            }
            prints
        }
    }

    override suspend fun setRobotServerConnectionConfig(
        robotServerConnectionConfig: RobotServerConnectionConfig?,
        resetRemotePrintCursor: Boolean
    ) {
        // apply changes the passed object in place. A blank name is replaced by serviceName,
        // otherwise by accessCode, otherwise left unchanged; for example, name "" with serviceName
        // "Hall" becomes "Hall".
        val configToPersist = robotServerConnectionConfig?.apply {
            if (name.isNullOrBlank()) {
                name = when {
                    !serviceName.isNullOrBlank() -> serviceName
                    !accessCode.isNullOrBlank() -> accessCode
                    else -> name
                }
            }
        }
        val currentUserSettings = AppState.userSettings
        // A null config clears every stored config and sets the current config to null.
        val updatedConfigs = if (configToPersist == null) {
            emptyList()
        } else {
            currentUserSettings.robotServerConnectionConfigs.upsertConfig(configToPersist)
        }
        val userSettings = currentUserSettings.copy(
            robotServerConnectionConfigs = updatedConfigs.sortedForDisplay(),
            currentRobotServerConnectionConfig = configToPersist
        )
        // If saving fails, the method returns before touching the print cursor.
        try {
            saveUserSettings(userSettings)
        } catch (e: Exception) {
            Napier.e("Failed to save user settings on unauthenticated error", e)
            return
        }
        // The cursor is cleared only when the caller asks for it and the organization id is
        // non-blank; a false result from the datastore is only logged.
        if (resetRemotePrintCursor) {
            val organizationId = configToPersist?.organizationId
            if (!organizationId.isNullOrBlank()) {
                val cleared = dataStoreRepository.setNextRemotePrintStartId(organizationId, null)
                if (!cleared) {
                    Napier.w("Failed to clear nextStartId when re-adding existing config, organizationId: $organizationId")
                }
            }
        }
    }

    override suspend fun signOutOrganization(config: RobotServerConnectionConfig?) {
        val current = AppState.userSettings
        // With no argument, the current config is signed out. If both are null, nothing matches,
        // so no config is removed.
        val target = config ?: current.currentRobotServerConnectionConfig
        Napier.i("Signing out organization: $target")
        val removed = current.robotServerConnectionConfigs.filter { target != null && configsMatch(it, target) }
        val remaining = (current.robotServerConnectionConfigs - removed).sortedForDisplay()
        // After sorting for display, the first remaining config becomes current, or null when none
        // remain.
        val newCurrent = remaining.firstOrNull()
        val userSettings = current.copy(
            robotServerConnectionConfigs = remaining,
            currentRobotServerConnectionConfig = newCurrent
        )
        // A failed save is logged, and execution continues to clear cursors and update the
        // connection state.
        try {
            saveUserSettings(userSettings)
        } catch (e: Exception) {
            Napier.e("Failed to persist user settings during signOutOrganization", e)
        }
        // Blank or missing organization ids are skipped, and duplicates are removed so that each
        // organization's cursor is cleared once.
        removed.mapNotNull { it.organizationId?.takeIf(String::isNotBlank) }
            .distinct()
            .forEach { orgId ->
                val cleared = dataStoreRepository.setNextRemotePrintStartId(orgId, null)
                if (!cleared) {
                    Napier.w("Failed to clear nextStartId for signed-out organizationId: $orgId")
                }
            }
        // The connection state is set to CONNECTING only when the new current config has both a
        // non-blank serviceName and a non-blank password; otherwise it is DISCONNECTED.
        AppState.serverConnectionState.value = when {
            // A remaining config with a service name and password is treated as connecting
            newCurrent != null && !newCurrent.serviceName.isNullOrBlank() && !newCurrent.password.isNullOrBlank() -> SSClientConnectionStatusEnum.CONNECTING
            else -> SSClientConnectionStatusEnum.DISCONNECTED
        }
    }

    private fun configsMatch(
        config: RobotServerConnectionConfig,
        other: RobotServerConnectionConfig
    ): Boolean = config.matchesConfig(other)

    /**
     * Returns false for a null current config or a null or empty access code; a whitespace-only
     * code counts as set because isNullOrEmpty does not trim.
     */
    private fun isAccessCodeSet(): Boolean {
        return !AppState.userSettings.currentRobotServerConnectionConfig?.accessCode.isNullOrEmpty()
    }
}
