/*
 * Finds a print task's position among remote prints in oldPrintTaskRepository, scoped to the
 * current connection's organization and service name.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PendingPrintNotificationAction
import com.lanrorex.userapp.shared.models.PrintTask
import io.github.aakira.napier.Napier

internal suspend fun PrintTasksViewModel.notificationPrintPosition(task: PrintTask, action: PendingPrintNotificationAction): Int? {
    // Without a connection config, both scope values are passed as null.
    val connectionConfig = AppState.userSettings.currentRobotServerConnectionConfig
    return try {
        oldPrintTaskRepository.positionOf(
            printTask = task,
            organizationId = connectionConfig?.organizationId,
            robotServiceName = connectionConfig?.serviceName,
            isRemote = true,
        )
    } catch (e: Exception) {
        // Any lookup failure is logged and returns null.
        Napier.e("Failed to locate notification print printId=${action.printId}", e)
        null
    }
}
