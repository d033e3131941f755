/*
 * Looks up the head of the print queue, scoped by organization or robot service, and converts that
 * row to a PrintTask.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import com.lanrorex.userapp.shared.models.PrintTask

internal class NextQueuedLookup(
    private val organizationId: String?,
    private val robotServiceName: String?,
    private val repository: OldPrintTaskRepository,
) {
    suspend operator fun invoke(): PrintTask? {
        // Without a scope, returns null and issues no query.
        val scope = printScopeOf(organizationId, robotServiceName) ?: return null
        // Limit 1, offset 0 reads only the first row.
        val next = when (scope) {
            is PrintScope.Organization -> repository.oldPrintTaskDAO
                .queueAtOffsetByOrganization(scope.organizationId, 1, 0)

            is PrintScope.RobotService -> repository.oldPrintTaskDAO
                .queueAtOffsetByRobotService(scope.robotServiceName, 1, 0)
        }
        return next.firstOrNull()?.let { repository.toPrintTask(it) }
    }
}
