/*
 * Drives SettingsViewModel against the backend with three codes. An empty code and an unknown one
 * each set showError and add no connection, and each error is dismissed before the next try.
 * ABC123 becomes the current connection for org-1, which shows the Prints tab without the robot
 * tabs. A scanned JSON config holding XYZ789 then resolves to org-2 and is added as a second
 * connection.
 */
package com.lanrorex.userapp.backend

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.views.menu.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Settings: a typed access code, or a scanned QR config holding one, is validated by the backend and becomes the current connection. */
class SettingsAccessCodeTest : BackendTest() {
    @Test fun typedAccessCodeBecomesTheCurrentConnectionAndShowsPrints() {
        app.onResume()
        val settings = koin.get<SettingsViewModel>()
        settings.onResume()

        // The empty code is refused without a wait limit beyond the default, unlike the backend
        // checks below, which get 30 seconds.
        settings.onManualCodeEntryFinished("")
        await("the empty code is refused") { settings.state.value.showError != null }
        assertTrue(settings.state.value.connectionConfigs.isEmpty())
        settings.onDismissAlerts()

        settings.onManualCodeEntryFinished("NOPE42")
        await("the unknown code is refused", 30) { settings.state.value.showError != null }
        // The error text names the service, the RPC and the gRPC status the backend answered.
        assertEquals("gRPC authGrpc.ValidateAccessCode UNAUTHENTICATED", settings.state.value.showError)
        assertTrue(settings.state.value.connectionConfigs.isEmpty())
        settings.onDismissAlerts()

        addConnection("ABC123", settings)
        val current = AppState.userSettings.currentRobotServerConnectionConfig!!
        assertEquals(listOf("ABC123", "Acme Diner", "org-1"), listOf(current.accessCode, current.name, current.organizationId))
        assertEquals(listOf(current), settings.state.value.connectionConfigs)
        await("the Prints tab appears") { app.state.value.showPrintsTab && !app.state.value.showRobotTabs }
        settings.onDismissAlerts()

        // The scanner hands its text to the same handler.
        settings.onQrScannerViewFinished("""{"accessCode":"XYZ789","name":"Bistro"}""")
        await("the scanned access code is validated", 30) { settings.state.value.showConnectionSuccessfulAlert }
        val scanned = AppState.userSettings.currentRobotServerConnectionConfig!!
        assertEquals(listOf("XYZ789", "Bistro", "org-2"), listOf(scanned.accessCode, scanned.name, scanned.organizationId))
        // Two entries: the scanned connection is added beside the first one, not in its place.
        assertEquals(2, settings.state.value.connectionConfigs.size)
    }
}
