/*
 * Looks up print tasks by remote print id in batches of at most 900, keeping batch order and
 * dropping rows toPrintTask cannot map.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import com.lanrorex.userapp.shared.models.PrintTask

suspend fun OldPrintTaskRepository.getByRemotePrintIds(remotePrintIds: List<String>): List<PrintTask> {
    if (remotePrintIds.isEmpty()) return emptyList()
    return remotePrintIds
        .chunked(900)
        .flatMap { oldPrintTaskDAO.getByRemotePrintIds(it) }
        .mapNotNull { toPrintTask(it) }
}
