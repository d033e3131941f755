/*
 * Drives one SettingsViewModel through a single sequence of calls, checking each step against the
 * view model's state, AppState.userSettings or the stored settings. The steps build on each other:
 * the delete step relies on lab being current after the switch, and each later step starts from
 * the settings the earlier ones left. Saves finish in the background, so most checks go through
 * await, which idles the main looper until the condition holds.
 */
package com.lanrorex.userapp.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.Language
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TimeFormat
import com.lanrorex.userapp.shared.utility.extensions.humanReadable
import com.lanrorex.userapp.views.menu.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.TimeZone
import kotlin.time.Instant

/** The settings screen's view model: switch, delete (twice), time format, full screen, language, VPN, notifications. */
class SettingsViewModelTest : SettingsAppTest() {
    private val lab = RobotServerConnectionConfig("lab", "pw", null, "Lab", null)
    private val kitchen = RobotServerConnectionConfig("kitchen", "pw2", null, "Kitchen", null)

    @Test fun connectionsAndPreferences() {
        saveConfigs(lab, kitchen)
        val vm = koin.get<SettingsViewModel>()
        // Lab was saved first, yet the state lists Kitchen first.
        assertEquals(listOf("Kitchen", "Lab"), vm.state.value.connectionConfigs.map { it.name })
        // saveConfigs leaves the last config it saved, kitchen, as the current one.
        assertEquals("kitchen", vm.state.value.currentConnectionConfig?.serviceName)

        // switch the current connection
        vm.onConnectionConfigSelected(lab)
        // The switch completes asynchronously, so an immediate assertion could still see kitchen.
        await("lab becomes current") { vm.state.value.currentConnectionConfig?.serviceName == "lab" }
        assertEquals("lab", AppState.userSettings.currentRobotServerConnectionConfig?.serviceName)

        // delete one, then a second delete works too
        vm.onRequestDeleteConnectionConfig(lab)
        vm.onConfirmDeleteConnectionConfig()
        // The test also waits for isDeletingConnectionConfig to clear, so the second delete is not
        // requested while the first is still running.
        await("first delete") { vm.state.value.connectionConfigs.size == 1 && !vm.state.value.isDeletingConnectionConfig }
        // Deleting lab, the current config, leaves kitchen as the current one.
        assertEquals("kitchen", AppState.userSettings.currentRobotServerConnectionConfig?.serviceName)
        assertNull(vm.state.value.pendingDeleteConfig)
        vm.onRequestDeleteConnectionConfig(kitchen)
        vm.onConfirmDeleteConnectionConfig()
        await("second delete") { vm.state.value.connectionConfigs.isEmpty() && !vm.state.value.isDeletingConnectionConfig }
        // With no configs left, no current config remains.
        assertNull(AppState.userSettings.currentRobotServerConnectionConfig)

        // 12/24-hour time: saved, and what times (the top bar's clock among them) are written with
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // The default zone was set to UTC just before, so this instant reads 13:07 in 24-hour
        // format and 1:07 PM in 12-hour format; that default is JVM-wide and stays set for the
        // rest of the test.
        val t = Instant.parse("2024-05-06T13:07:00Z")
        vm.onTimeFormatSelected(TimeFormat.TWENTY_FOUR_HOUR)
        await("24 h saved") { AppState.userSettings.timeFormat == TimeFormat.TWENTY_FOUR_HOUR }
        // humanReadable takes no format argument; it follows the saved setting, which is why each
        // format is awaited before formatting.
        assertEquals("13:07", t.humanReadable(true))
        vm.onTimeFormatSelected(TimeFormat.TWELVE_HOUR)
        await("12 h saved") { AppState.userSettings.timeFormat == TimeFormat.TWELVE_HOUR }
        assertEquals("1:07 PM", t.humanReadable(true))

        // full screen
        vm.onFullScreen(true)
        // Both the live flag and the saved setting are checked when turning full screen on;
        // turning it off only waits for the live flag.
        await("full screen on") { AppState.fullScreen.value && AppState.userSettings.fullScreen }
        assertTrue(vm.state.value.fullScreen)
        vm.onFullScreen(false)
        await("full screen off") { !AppState.fullScreen.value }

        // language: saved under the key it is read from
        vm.onAppLanguageSelected(Language.Spanish)
        // Language.Spanish is saved as the code "es".
        await("language saved") { AppState.userSettings.appLanguage == "es" }
        // stored after AppState, which changes first
        await("language stored") { runBlocking { utility.getUserSettings() }?.appLanguage == "es" }

        // VPN warning follows the active network's transports
        val context = RuntimeEnvironment.getApplication()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network carries both Wi-Fi and VPN transports here, and only Wi-Fi below.
        val vpn = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpn)
        // The test calls onResume after each network change so the view model reads the
        // capabilities again.
        vm.onResume()
        assertTrue(vm.state.value.showVpnWarning)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        vm.onResume()
        assertFalse(vm.state.value.showVpnWarning)

        // the notifications switch mirrors the permission; turning it off opens the app's system settings
        vm.onResume()
        assertTrue(vm.state.value.enableReceiveNotifications)
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        vm.onResume()
        assertFalse(vm.state.value.enableReceiveNotifications)
        // Switching the setting off cannot revoke a permission, so the app's details screen is
        // opened instead; its data is a package: URI whose scheme-specific part is the package
        // name.
        vm.onReceiveNotificationsChanged(false)
        val opened: Intent = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals(context.packageName, opened.data?.schemeSpecificPart)
    }
}
