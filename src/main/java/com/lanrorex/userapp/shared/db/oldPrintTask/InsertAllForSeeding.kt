package com.lanrorex.userapp.shared.db.oldPrintTask

import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.utility.Utility

internal class InsertAllForSeeding(
    private val prints: List<PrintTask>,
    private val repository: OldPrintTaskRepository,
) {
    suspend operator fun invoke() {
        // An empty list returns before the DAO is touched, so no insert runs.
        if (prints.isEmpty()) return
        // A blank robotServiceName such as "  " is stored as null, and isRemote is true only when
        // remotePrintId is non-null.
        repository.oldPrintTaskDAO.insertAll(
            prints.map { print ->
                OldPrintTaskEntity(
                    id = print.id,
                    createdAt = print.createdAt,
                    requestNumber = print.requestNumber,
                    // Values kept in their own columns are cleared from the serialized copy
                    json = Utility.jsonConfig.encodeToString(
                        PrintTask.serializer(),
                        print.copy(
                            robotServiceName = null,
                            remotePrintId = null,
                            organizationId = null,
                        ),
                    ),
                    robotServiceName = print.robotServiceName?.ifBlank { null },
                    remotePrintId = print.remotePrintId,
                    organizationId = print.organizationId,
                    isRemote = print.remotePrintId != null,
                    viewedAt = print.viewedAt,
                    lastPrintedAt = print.lastPrintedAt,
                )
            },
        )
    }
}
