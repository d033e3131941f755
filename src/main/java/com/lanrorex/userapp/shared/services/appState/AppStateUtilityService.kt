/*
 * Stores print tasks through the injected repository for shared app-state code, and reports
 * failures to the caller.
 */
package com.lanrorex.userapp.shared.services.appState

import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.utility.Utility
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope

class AppStateUtilityService(private val oldPrintTaskRepository: IOldPrintTaskRepository) {
    private val backgroundCoroutineScope: CoroutineScope =
        Utility.getNewCoroutineScope()

    suspend fun addPrintTask(printTask: PrintTask) {
        // Failures are logged and rethrown, so callers can tell whether the task was saved.
        try {
            // Runs in the caller's coroutine, so the caller waits until the save succeeds or
            // throws.
            oldPrintTaskRepository.upsert(printTask)
        } catch (e: Exception) {
            Napier.e("Failed to add print task: $printTask", e)
            throw e
        }
    }
}
