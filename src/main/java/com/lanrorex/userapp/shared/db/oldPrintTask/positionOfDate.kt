package com.lanrorex.userapp.shared.db.oldPrintTask

import kotlin.time.Instant

/**
 * The number of prints in the scope newer than [from] — `null` when there is no scope.
 */
suspend fun OldPrintTaskRepository.positionOfDate(
    organizationId: String?,
    robotServiceName: String?,
    isRemote: Boolean,
    from: Instant,
): Int? {
    // Same scope rule as positionOf: robot service first, then organization. Null means unscoped,
    // not zero.
    val scope = printScopeOf(organizationId, robotServiceName) ?: return null
    return when (scope) {
        is PrintScope.Organization -> oldPrintTaskDAO.countNewerThanByOrganization(
            scope.organizationId, isRemote, from,
        )
        is PrintScope.RobotService -> oldPrintTaskDAO.countNewerThanByRobotService(
            scope.robotServiceName, isRemote, from,
        )
    }
}
