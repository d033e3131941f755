/*
 * Holds process-wide app state in a companion object. Values the UI observes, such as settings,
 * full screen, auth and connection status, live in state flows, and one-shot requests travel
 * through shared flows. Robots, routes, locations and mDNS services are plain fields. Settings
 * writes go through setUserSettings, which keeps the backing field, its state flow and the
 * full-screen flag in step. Locations and routes are read and written under their own mutexes. The
 * robot, mDNS and pending-task lists are replaced with new lists rather than changed in place.
 */
package com.lanrorex.userapp.shared.models

import com.appstractive.dnssd.DiscoveredService
import com.appstractive.dnssd.key
import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.connectivity.NetworkConnectionType
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.models.robot.Robot
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppState {
    companion object {
        val networkConnection = MutableStateFlow(NetworkConnectionType.WIFI)

        private var userSettingsValue = UserSettings()
        /**
         * Both accessors carry JvmName because the explicit getUserSettings and setUserSettings
         * functions would otherwise clash with the property's JVM accessor names. Assigning this
         * property runs setUserSettings, so the state flow and fullScreen update too.
         */
        var userSettings: UserSettings
            @JvmName("userSettingsValue") get() = userSettingsValue
            @JvmName("assignUserSettings") set(value) = setUserSettings(value)
        /**
         * Starts as its own default UserSettings instance, so collectors see defaults until the
         * first setUserSettings call.
         */
        val userSettingsState = MutableStateFlow(UserSettings())

        var fullScreen = MutableStateFlow(false)

        var firebaseInstallationId : String? = null
        var jpushRegistrationId : String? = null

        /**
         * With replay 0, a value emitted while no collector is subscribed is lost. The one extra
         * buffer slot lets tryEmit succeed while a collector is still handling the previous value.
         */
        val firebaseInstallationIdChanged = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1)
        val jpushRegistrationIdChanged = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1)

        var pendingTasks: MutableStateFlow<List<PendingTask>> = MutableStateFlow(listOf())

        /**
         * The JvmName keeps the getter from clashing with the getRobots function on the JVM.
         */
        @get:JvmName("robotsValue")
        var robots : List<Robot> = listOf()
            private set
        var robotTasks: List<Pair<String, List<RobotTask>>> = listOf()

        private var locations : List<Location>? = null
        private val locationsMutex = Mutex()

        private var robotRoutes : List<Route>? = null
        private val robotRoutesMutex = Mutex()

        val serverConnectionState = MutableStateFlow(SSClientConnectionStatusEnum.DISCONNECTED)

        val printerConnectionStatus = MutableStateFlow(PrinterConnectionStatus.DISCONNECTED)

        private var mdnsServices : List<MdnsServiceInfo> = listOf()

        var localNetworkPermissionGrantedFromSettingsView = MutableStateFlow<Boolean>(false)

        val twAuthState = MutableStateFlow<TwAuth?>(null)

        /**
         * Named twAuthValue on the JVM so it does not clash with getTwAuth.
         */
        @get:JvmName("twAuthValue")
        val twAuth: TwAuth? get() = twAuthState.value

        fun getTwAuth(): TwAuth? {
            return twAuthState.value
        }

        private fun setTwAuth(value: TwAuth?) {
            twAuthState.value = value
        }

        fun updateTwAuth(value: TwAuth?) {
            setTwAuth(value)
        }

        /**
         * Has no buffer, so emit suspends until every current subscriber has taken the value. With
         * no subscribers, the value is dropped.
         */
        val requestToSignOut = MutableSharedFlow<RobotServerConnectionConfig>(replay = 0)

        val pendingNotificationClick = MutableStateFlow<Map<String, Any>?>(null)
        val pendingPrintNotificationAction = MutableStateFlow<PendingPrintNotificationAction?>(null)
        val checkedShowOnboardingAlertStateOnce = MutableStateFlow(false)

        val requestOpenBugReportDialog = MutableSharedFlow<Unit>(
            replay = 0,
            extraBufferCapacity = 1
        )

        val requestCheckForUpdate = MutableSharedFlow<Unit>(
            replay = 0,
            extraBufferCapacity = 1
        )

        val requestNavigateToSettings = MutableSharedFlow<Unit>(
            replay = 0,
            extraBufferCapacity = 1
        )

        val requestNavigateToPrinterSettings = MutableSharedFlow<Unit>(
            replay = 0,
            extraBufferCapacity = 1
        )

        fun setPendingPrintNotificationAction(action: PendingPrintNotificationAction?) {
            pendingPrintNotificationAction.value = action
        }

        // Clears the action; when an id is given, only if it matches the current action
        fun clearPendingPrintNotificationAction(actionId: Long? = null) {
            val currentAction = pendingPrintNotificationAction.value
            // If the current action has id 5, a call with 7 returns and leaves it in place, while
            // a call with 5 or with no id clears it. When nothing is pending and an id is given,
            // null never equals the id, so the call also returns.
            if (actionId != null && currentAction?.actionId != actionId) {
                return
            }
            pendingPrintNotificationAction.value = null
        }

        fun getUserSettings(): UserSettings {
            return userSettingsValue
        }

        fun setUserSettings(settings: UserSettings) {
            userSettingsValue = settings
            userSettingsState.value = settings
            // Reads the property after the backing field was assigned, so it uses the new
            // settings. Full screen can only be true on Android.
            fullScreen.value = platform == Platform.Android && userSettings.fullScreen
        }

        fun getRobotServerConnectionConfigByOrganizationId(organizationId: String?): RobotServerConnectionConfig? {
            // The first config whose organizationId equals the argument wins. A null argument
            // matches configs whose organizationId is null.
            return userSettings.robotServerConnectionConfigs.firstOrNull { it.organizationId == organizationId }
        }

        fun addPendingTask(pendingTask: PendingTask) {
            // Check if a pendingTask with the same id already exists
            if (pendingTasks.value.none { it.id == pendingTask.id }) {
                // Add the new pendingTask if it is not present
                pendingTasks.value += pendingTask
            }
        }

        fun updatePendingTask(task: PendingTask) {
            val currentPendingTasks = pendingTasks.value
            // find the index of the pendingTask with same id that you want to replace
            val pendingTaskIndex = currentPendingTasks.indexOfFirst { it.id == task.id }
            // An unknown id is a no-op and does not add the task.
            if (pendingTaskIndex != -1) {
                // Builds a new list, because StateFlow only emits when the new value is not equal
                // to the old one. An in-place change would not notify collectors.
                val updatedPendingTasks = currentPendingTasks.toMutableList().also {
                    it[pendingTaskIndex] = task // replace new pendingTask
                }
                pendingTasks.value = updatedPendingTasks
            }
        }

        fun deletePendingTask(pendingTaskId: String) {
            // Removes every entry with that id. If the id is absent, the filtered list equals the
            // old one and StateFlow emits nothing.
            pendingTasks.value = pendingTasks.value.filter { it.id != pendingTaskId }
        }

        fun getRobots() : List<Robot> {
            // Returns a copy, so callers cannot change the stored list through it.
            return robots.toList()
        }

        fun setRobots(robots: List<Robot>, source: String) {
            Napier.i("[$source] - Setting robots: ${robots.count()} robots")
            this.robots = robots
        }

        suspend fun getLocations() : List<Location>? {
            return locationsMutex.withLock {
                this.locations
            }
        }

        suspend fun setLocations(locations: List<Location>) {
            locationsMutex.withLock {
                // Stores a copy, so later changes to the caller's list do not reach this state.
                this.locations = locations.toMutableList()
            }
        }

        suspend fun getRobotRoutes() : List<Route>? {
            return robotRoutesMutex.withLock {
                this.robotRoutes
            }
        }

        suspend fun setRobotRoutes(routes: List<Route>) {
            robotRoutesMutex.withLock {
                this.robotRoutes = routes.toMutableList()
            }
        }

        suspend fun updateRobot(robot: Robot) {
            // Replaces every robot with a matching id. A robot whose id is not present is not
            // added.
            robots = robots.map { if (it.id == robot.id) robot else it }
        }

        suspend fun getMdnsServices() : List<MdnsServiceInfo> {
            return mdnsServices
        }

        suspend fun setMdnsServices(services: List<MdnsServiceInfo>) {
            mdnsServices = services
        }

        suspend fun upsertMdnsService(service: DiscoveredService) {
            // Removing by key first leaves at most one entry per key. The fresh entry is then
            // appended at the end of the list.
            removeMdnsService(service)

            val toAdd = MdnsServiceInfo(
                key = service.key,
                name = service.name,
                type = service.type,
                host = service.host,
                port = service.port,
                addresses = service.addresses
            )
            val copy = mdnsServices.toMutableList()
            copy.add(toAdd)
            mdnsServices = copy
        }

        suspend fun removeMdnsService(service: DiscoveredService) {
            val copy = mdnsServices.toMutableList()

            // Only the first entry with the key is removed. The field is reassigned only when a
            // match exists.
            val item = copy.firstOrNull { it.key == service.key }
            if (item != null) {
                copy.remove(item)
                mdnsServices = copy
            }
        }
    }
}
