package com.lanrorex.userapp.views.home.printTasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects print task count emissions.
 * Updates state only when the count changes.
 */
private class NumTasksCollector(
    private val viewModel: PrintTasksViewModel
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Equal counts are skipped, so an unchanged count causes no state update.
        if (this.viewModel.state.value.numTasks != value) {
            this.viewModel.state.update { it.copy(numTasks = value) }
        }
    }
}
