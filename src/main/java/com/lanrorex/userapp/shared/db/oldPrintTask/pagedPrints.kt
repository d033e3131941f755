package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.map

import com.lanrorex.userapp.shared.models.PrintTask

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The printed-items list as `Paging`. Each paging source gets a job that runs alongside it and is
 * cancelled once the source is invalidated.
 */
fun OldPrintTaskRepository.paged(
    readerFor: () -> PrintPageReader,
): Flow<PagingData<PrintTask>> = channelFlow {
    // Each invalidation job runs in the channelFlow scope, so it also stops when collection of the
    // returned flow is cancelled. Paging never reuses an invalidated source, so every call builds
    // a new reader.
    Pager(
        config = PRINTS_PAGING_CONFIG,
        pagingSourceFactory = {
            val source = PrintPagingSource(readerFor())
            // Keeps the source in step with the stored prints until it is invalidated.
            val job = launch { PagedInvalidationJob(this@paged, source)() }
            source.registerInvalidatedCallback { job.cancel() }
            source
        },
    ).flow
        .map { pagingData -> pagingData.map { entity -> toPrintTaskOrPlaceholder(entity) } }
        .collect { send(it) }
}
