/*
 * Wraps a flow of entity pages as a flow of PrintTask pages; each collect starts a new upstream
 * collection through a fresh PagedMapCollector.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.paging.PagingData
import com.lanrorex.userapp.shared.models.PrintTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PagedMapFlow(
    private val flow: Flow<PagingData<OldPrintTaskEntity>>,
    private val repository: OldPrintTaskRepository,
) : Flow<PagingData<PrintTask>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PrintTask>>) {
        flow.collect(PagedMapCollector(collector, repository))
    }
}
