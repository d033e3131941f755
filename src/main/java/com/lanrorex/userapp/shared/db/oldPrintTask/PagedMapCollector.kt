/*
 * Forwards each PagingData of OldPrintTaskEntity rows downstream as PagingData of PrintTask,
 * converting rows through the repository.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.paging.PagingData
import androidx.paging.map
import com.lanrorex.userapp.shared.models.PrintTask
import kotlinx.coroutines.flow.FlowCollector

class PagedMapCollector(
    private val collector: FlowCollector<PagingData<PrintTask>>,
    private val repository: OldPrintTaskRepository,
) : FlowCollector<PagingData<OldPrintTaskEntity>> {
    override suspend fun emit(value: PagingData<OldPrintTaskEntity>) {
        // Each entity maps to one item, so page sizes hold.
        collector.emit(value.map(repository::toPrintTaskOrPlaceholder))
    }
}
