package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects printer connection status changes.
 * On each emission, updates the segmented button options.
 *
 * @param viewModel The ViewModel whose segmented buttons are updated.
 * @see emit
 * @see PrintTasksViewModel.updateSegmentedButtonOptions
 * @see PrinterConnectionStatus
 */
private class PrinterStatusCollector(
    private val viewModel: PrintTasksViewModel
): FlowCollector<PrinterConnectionStatus> {
    /**
     * Update segmented buttons on status change.
     *
     * @see PrintTasksViewModel.updateSegmentedButtonOptions
     */
    override suspend fun emit(value: PrinterConnectionStatus) {
        // The emitted status is not passed on; the button options are rebuilt on every emission,
        // whatever its value.
        this.viewModel.updateSegmentedButtonOptions()
    }
}
