/*
 * Fetches unprinted print tasks for a robot service or organization, passing createdAtAtLeast and
 * limit to one DAO query, then maps rows to PrintTask.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import com.lanrorex.userapp.shared.models.PrintTask
import kotlin.time.Instant

suspend fun OldPrintTaskRepository.getUnprinted(
    organizationId: String?,
    robotServiceName: String?,
    createdAtAtLeast: Instant,
    limit: Int
): List<PrintTask> {
    // Blank strings count as absent, so a value of "  " behaves like null.
    val resolvedOrganizationId = organizationId?.takeIf { it.isNotBlank() }
    val resolvedRobotServiceName = robotServiceName?.takeIf { it.isNotBlank() }

    // The robot service wins when both are given; with neither, no query runs and an empty list
    // comes back.
    return when {
        !resolvedRobotServiceName.isNullOrBlank() -> oldPrintTaskDAO.getUnprintedByRobotService(
            robotServiceName = resolvedRobotServiceName,
            createdAtAtLeast = createdAtAtLeast,
            limit = limit
        )

        // Rows that fail to map are dropped after the limit is applied, so fewer than limit tasks
        // may be returned.
        !resolvedOrganizationId.isNullOrBlank() -> oldPrintTaskDAO.getUnprintedByOrganization(
            organizationId = resolvedOrganizationId,
            createdAtAtLeast = createdAtAtLeast,
            limit = limit
        )

        else -> emptyList()
    }.mapNotNull { toPrintTask(it) }
}
