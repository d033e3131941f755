/*
 * Loads print tasks by id in batches of at most 900, so 2,000 ids make three DAO calls (900, 900,
 * 200).
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import com.lanrorex.userapp.shared.models.PrintTask

suspend fun OldPrintTaskRepository.getByIds(ids: List<Long>): List<PrintTask> {
    if (ids.isEmpty()) return emptyList()
    return ids
        .chunked(900)
        .flatMap { oldPrintTaskDAO.getByIds(it) }
        .mapNotNull { toPrintTask(it) }
}
