/*
 * Waits on the shared settings flow and returns the first settings whose connection organization
 * matches the pending action's organization.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PendingPrintNotificationAction
import com.lanrorex.userapp.shared.models.UserSettings

import kotlinx.coroutines.flow.first

// Suspends until the user settings point at the action's organization.
private suspend fun awaitOrganizationReady(
    action: PendingPrintNotificationAction
): UserSettings {
    // first returns the earliest emitted settings that pass the check and stops collecting; until
    // one matches, the call keeps suspending.
    return AppState.userSettingsState
        .first { settings ->
            organizationMatches(settings, action)
        }
}
