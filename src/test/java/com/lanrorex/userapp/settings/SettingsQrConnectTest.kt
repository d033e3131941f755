package com.lanrorex.userapp.settings

import com.lanrorex.userapp.AppViewModel
import com.lanrorex.userapp.host.HostKeyStore
import com.lanrorex.userapp.robots.RobotServerTest
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.views.menu.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Adding a connection from a QR config (the text the scanner hands to the same handler): a service name and password
 * are checked through mDNS discovery and the robot server's websocket (the stand-in, found through HostNsdManager);
 * an unknown service and a QR that is no config give the code's errors.
 */
class SettingsQrConnectTest : SettingsAppTest() {
    @Test fun qrConfigWithServiceNameAndPasswordConnectsAndIsSaved() {
        HostKeyStore.install()
        System.setProperty("mdns.services", "robot-1=localhost")
        val server = RobotServerTest.startServer()
        try {
            val app = koin.get<AppViewModel>()
            app.onResume()
            val vm = koin.get<SettingsViewModel>()
            // "add": the local-network permission answered by the screen, the camera permission held -> the scanner
            vm.onScanClientIp()
            vm.onLocalNetworkPermissionGranted()
            assertTrue(vm.state.value.showQrScanner)
            await("mDNS finds the robot server") { runBlocking { AppState.getMdnsServices() }.any { it.name == "robot-1" } }
            vm.onQrScannerViewDismissed()

            vm.onQrScannerViewFinished("""{"serviceName":"robot-9","password":"pw"}""")
            await("unknown service") { vm.state.value.showError != null }
            assertTrue(vm.state.value.showError, vm.state.value.showError!!.contains("robot-9"))
            vm.onDismissAlerts()

            vm.onQrScannerViewFinished("""{"foo":1}""")
            await("no config in the QR") { vm.state.value.showError != null }
            vm.onDismissAlerts()

            vm.onQrScannerViewFinished("""{"serviceName":"robot-1","password":"pw","name":"Lab"}""")
            await("connected and saved", 40) { vm.state.value.showConnectionSuccessfulAlert || vm.state.value.showError != null }
            assertEquals(null, vm.state.value.showError)
            assertEquals("robot-1", AppState.userSettings.currentRobotServerConnectionConfig?.serviceName)
            assertEquals(listOf("Lab"), vm.state.value.connectionConfigs.map { it.name })
            await("websocket up") { AppState.serverConnectionState.value == SSClientConnectionStatusEnum.CONNECTED && server.connections.isNotEmpty() }
            app.onPause()
            app.onDestroy()
        } finally {
            server.stop(1000)
        }
    }
}
