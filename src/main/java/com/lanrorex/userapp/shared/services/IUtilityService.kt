/*
 * Declares the suspending contract for app-wide utilities: push notifications, saving and reading
 * user settings, the robot server connection config, organization sign-out, and fetching print
 * tasks, locations and routes. Each fetch method takes the client to query from the caller rather
 * than holding one.
 */
package com.lanrorex.userapp.shared.services

import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.services.grpc.print.IPrintGrpcService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient

interface IUtilityService {
    suspend fun sendPushNotification(title: String, message: String)

    suspend fun saveUserSettings(userSettings: UserSettings)

    suspend fun getUserSettings(): UserSettings?

    suspend fun setRobotServerConnectionConfig(robotServerConnectionConfig: RobotServerConnectionConfig?, resetRemotePrintCursor: Boolean = false)

    /**
     * forceRefresh defaults to false here, as it does for getLocations and getRoutes.
     */
    suspend fun getRemotePrints(printGrpcService: IPrintGrpcService, forceRefresh: Boolean = false): List<PrintTask>

    suspend fun signOutOrganization(config: RobotServerConnectionConfig?)

    suspend fun getLocations(multiRobotComsClient: IMultiRobotComsClient, forceRefresh: Boolean = false): List<Location>
    /**
     * The only non-suspending member; its defaults leave every flag false and both exclusion lists
     * empty.
     */
    fun filterLocations(
        locations: List<Location>,
        tablesOnly: Boolean = false,
        nonTablesOnly: Boolean = false,
        entranceOnly: Boolean = false,
        cleanupOnly: Boolean = false,
        chargeOnly: Boolean = false,
        excludedLocationTypes: List<LocationType> = listOf(),
        excludedLocations: List<Location> = listOf(),
    ): List<Location>

    suspend fun getRoutes(multiRobotComsClient: IMultiRobotComsClient, forceRefresh: Boolean = false): List<Route>
}
