/*
 * Adapts a ProducerScope into a FlowCollector, so each PagingData emitted by a flow is forwarded
 * into the producer's channel.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.paging.PagingData
import com.lanrorex.userapp.shared.models.PrintTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class PagedEmitter(
    private val scope: ProducerScope<PagingData<PrintTask>>,
) : FlowCollector<PagingData<PrintTask>> {
    override suspend fun emit(value: PagingData<PrintTask>) {
        // Send suspends while the channel buffer is full.
        scope.send(value)
    }
}
