/*
 * Adapts a state flow into a flow of modes, emitting one mode per upstream state without dropping
 * repeats, so equal consecutive modes all pass downstream.
 */
package com.lanrorex.userapp.views.home.printTasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each PrintTasksState emission to its printTasksMode field.
 */
private class PrintTasksModeFlow(
    private val upstream: Flow<PrintTasksState>
): Flow<PrintTasksMode> {
    /**
     * Each call collects upstream anew and suspends until upstream completes.
     */
    override suspend fun collect(collector: FlowCollector<PrintTasksMode>) {
        this.upstream.collect { state ->
            collector.emit(state.printTasksMode)
        }
    }
}
