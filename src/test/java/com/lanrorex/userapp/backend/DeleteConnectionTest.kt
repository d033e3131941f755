/*
 * Runs the delete flow through the app's view models against the in-process backend. It checks
 * both sides: the backend's device list and RemoveMobile count, and the app's stored settings and
 * tab state.
 */
package com.lanrorex.userapp.backend

import com.lanrorex.userapp.shared.models.AppState
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Deleting the only connection unregisters the device (RemoveMobile) and leaves no tab: back to onboarding. */
class DeleteConnectionTest : BackendTest() {
    @Test fun deletingTheLastConnectionSendsRemoveMobileAndReturnsToOnboarding() {
        app.onResume()
        val settings = addConnection("ABC123")
        await("the device is registered") { devices("org-1").isNotEmpty() }
        await("the Prints tab appears") { app.state.value.showPrintsTab }

        // single() fails unless exactly one connection exists, so the one deleted is the last; the
        // request is made first and then confirmed.
        settings.onRequestDeleteConnectionConfig(settings.state.value.connectionConfigs.single())
        settings.onConfirmDeleteConnectionConfig()
        // The wait is for exactly 1, so a repeated RemoveMobile never satisfies it and the wait
        // times out.
        await("RemoveMobile for org-1") { removeMobileCalls("org-1") == 1 }
        assertTrue(devices("org-1").isEmpty())
        // The stored list empties asynchronously, so it is awaited before the current config and
        // screen state are checked.
        await("no connection is left") { AppState.userSettings.robotServerConnectionConfigs.isEmpty() }
        assertNull(AppState.userSettings.currentRobotServerConnectionConfig)
        assertTrue(settings.state.value.connectionConfigs.isEmpty())
        await("no tab is left, so the app shows onboarding") { !app.state.value.showPrintsTab && !app.state.value.showRobotTabs }
    }
}
