/*
 * Compares the current robot server connection's organization id with the action's; when there is
 * no connection config, the left side is null.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.PendingPrintNotificationAction
import com.lanrorex.userapp.shared.models.UserSettings

internal fun organizationMatches(
    settings: UserSettings,
    action: PendingPrintNotificationAction
): Boolean {
    return settings.currentRobotServerConnectionConfig?.organizationId == action.organizationId
}
