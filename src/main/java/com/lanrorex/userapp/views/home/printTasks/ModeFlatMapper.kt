package com.lanrorex.userapp.views.home.printTasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Routes mode changes to the correct count observer.
 * Current tasks use the queue count; other modes use the stored count,
 * restricted unless the mode is OldPrintTasks.
 */
private class ModeFlatMapper(
    private val viewModel: PrintTasksViewModel
): suspend (FlowCollector<Int>, Pair<PrintScopeSelection, PrintTasksMode>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Int>,
        pair: Pair<PrintScopeSelection, PrintTasksMode>
    ) {
        val selection = pair.first
        val mode = pair.second
        // CurrentPrintTasks counts the task queue; every other mode counts stored tasks.
        val flow = if (mode == PrintTasksMode.CurrentPrintTasks) {
            this.viewModel.oldPrintTaskRepository.observeQueueCount(
                selection.organizationId,
                selection.robotServiceName
            )
        } else {
            // The flag is true for every mode except OldPrintTasks, which alone counts without
            // that restriction.
            this.viewModel.oldPrintTaskRepository.observeCount(
                selection.organizationId,
                selection.robotServiceName,
                mode != PrintTasksMode.OldPrintTasks
            )
        }
        collector.emitAll(flow)
    }
}
