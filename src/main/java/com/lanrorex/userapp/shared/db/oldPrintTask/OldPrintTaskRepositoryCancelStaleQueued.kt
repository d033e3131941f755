/*
 * Cancels queued print tasks queued before a cutoff within one resolved scope, sending the same
 * queuedBefore and cancelledAt pair to the organization or robot-service DAO query.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import kotlin.time.Instant

suspend fun OldPrintTaskRepository.cancelStaleQueued(
    organizationId: String?,
    robotServiceName: String?,
    queuedBefore: Instant,
    cancelledAt: Instant
): Int {
    return when (val scope = printScopeOf(organizationId, robotServiceName)) {
        // A null scope skips the DAO entirely and returns 0.
        null -> 0
        is PrintScope.Organization -> oldPrintTaskDAO.cancelStaleQueuedByOrganization(
            organizationId = scope.organizationId,
            queuedBefore = queuedBefore,
            cancelledAt = cancelledAt
        )

        is PrintScope.RobotService -> oldPrintTaskDAO.cancelStaleQueuedByRobotService(
            robotServiceName = scope.robotServiceName,
            queuedBefore = queuedBefore,
            cancelledAt = cancelledAt
        )
    }
}
