package com.lanrorex.userapp.shared.db.oldPrintTask

import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.utility.Utility

// ---------------------------------------------------------------------------
// Writes.
// ---------------------------------------------------------------------------

/**
 * Upsert a single print task. `isRemote` is derived from `remotePrintId`.
 *
 * When the incoming `viewedAt` or `lastPrintedAt` is null, the value already stored is kept.
 * `queuedAt` and `cancelledAt` always keep the stored value.
 */
suspend fun OldPrintTaskRepository.upsert(printTask: PrintTask) {
    // The scope fields are stored in their own columns, so the blob leaves them out.
    val json = Utility.jsonConfig.encodeToString(
        PrintTask.serializer(),
        printTask.copy(robotServiceName = null, remotePrintId = null, organizationId = null),
    )
    // Read first so that fields the incoming task leaves null can fall back to the stored row. For
    // a new id this is null, and those fields start out null.
    val stored = oldPrintTaskDAO.getById(printTask.id)
    // Blank robot service names are stored as null, matching printScopeOf. This write never
    // changes queuedAt or cancelledAt.
    oldPrintTaskDAO.upsert(
        OldPrintTaskEntity(
            id = printTask.id,
            createdAt = printTask.createdAt,
            requestNumber = printTask.requestNumber,
            json = json,
            robotServiceName = printTask.robotServiceName?.takeIf { it.isNotBlank() },
            remotePrintId = printTask.remotePrintId,
            organizationId = printTask.organizationId,
            isRemote = printTask.remotePrintId != null,
            viewedAt = printTask.viewedAt ?: stored?.viewedAt,
            lastPrintedAt = printTask.lastPrintedAt ?: stored?.lastPrintedAt,
            queuedAt = stored?.queuedAt,
            cancelledAt = stored?.cancelledAt,
        )
    )
}
