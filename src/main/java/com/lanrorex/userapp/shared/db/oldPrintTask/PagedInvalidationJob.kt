package com.lanrorex.userapp.shared.db.oldPrintTask

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

internal class PagedInvalidationJob(
    private val repository: OldPrintTaskRepository,
    private val source: PrintPagingSource,
) {
    // Skips the initial state, waits for the next table change, then invalidates the source
    suspend operator fun invoke() {
        repository.roomDB.invalidationTracker
            .createFlow("OldPrintTaskEntity")
            .drop(1)
            .first()
        // Runs once per call; after one invalidation the function returns and stops watching.
        source.invalidate()
    }
}
