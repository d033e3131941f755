/*
 * Cancels queued print tasks in the scope printScopeOf resolves from an organization id or robot
 * service name, returning the DAO's Int result.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import kotlin.time.Instant

suspend fun OldPrintTaskRepository.cancelQueued(organizationId: String?, robotServiceName: String?, cancelledAt: Instant): Int {
    return when (val scope = printScopeOf(organizationId, robotServiceName)) {
        // With no resolvable scope, no DAO call runs and 0 is returned.
        null -> 0
        is PrintScope.Organization -> oldPrintTaskDAO.cancelQueuedByOrganization(scope.organizationId, cancelledAt)
        is PrintScope.RobotService -> oldPrintTaskDAO.cancelQueuedByRobotService(scope.robotServiceName, cancelledAt)
    }
}
