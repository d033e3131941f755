package com.lanrorex.userapp.shared.db.oldPrintTask

import com.lanrorex.userapp.shared.models.PrintTask

/**
 * The number of prints ahead of [printTask] in the scope, by creation time and request number —
 * `null` when there is no scope.
 */
suspend fun OldPrintTaskRepository.positionOf(
    organizationId: String?,
    robotServiceName: String?,
    isRemote: Boolean,
    printTask: PrintTask,
): Int? {
    // A register without a scope gets null rather than zero, so callers can tell an unscoped
    // register from one with nothing ahead.
    val scope = printScopeOf(organizationId, robotServiceName) ?: return null
    // The when is exhaustive over the sealed PrintScope, so a new scope kind won't compile until
    // it is handled here.
    return when (scope) {
        is PrintScope.Organization -> oldPrintTaskDAO.countAheadByOrganization(
            scope.organizationId,
            isRemote,
            printTask.createdAt,
            printTask.requestNumber,
        )
        is PrintScope.RobotService -> oldPrintTaskDAO.countAheadByRobotService(
            scope.robotServiceName,
            isRemote,
            printTask.createdAt,
            printTask.requestNumber,
        )
    }
}
