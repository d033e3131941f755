package com.lanrorex.userapp.shared.db.oldPrintTask

import kotlin.time.Instant

/**
 * The number of queued prints in the scope older than [from] — `null` when there is no scope.
 */
suspend fun OldPrintTaskRepository.queuePositionOfDate(
    organizationId: String?,
    robotServiceName: String?,
    from: Instant,
): Int? {
    // Unlike the other counts, this one takes no isRemote flag; the scope alone selects the queue.
    val scope = printScopeOf(organizationId, robotServiceName) ?: return null
    return when (scope) {
        is PrintScope.Organization -> oldPrintTaskDAO.queueCountOlderThanByOrganization(scope.organizationId, from)
        is PrintScope.RobotService -> oldPrintTaskDAO.queueCountOlderThanByRobotService(scope.robotServiceName, from)
    }
}
