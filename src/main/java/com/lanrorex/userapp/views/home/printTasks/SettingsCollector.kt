package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.UserSettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects UserSettings emissions for print scope sync.
 * On each emission:
 * 1. viewModel.syncPrintScope()
 * 2. viewModel.onRefresh()
 *
 * @param viewModel The ViewModel whose scope and refresh are updated.
 * @see emit
 * @see PrintTasksViewModel.syncPrintScope
 * @see PrintTasksViewModel.onRefresh
 */
private class SettingsCollector(
    private val viewModel: PrintTasksViewModel
): FlowCollector<UserSettings> {
    /**
     * Sync print scope and refresh on settings change.
     *
     * @see PrintTasksViewModel.syncPrintScope
     * @see PrintTasksViewModel.onRefresh
     */
    override suspend fun emit(value: UserSettings) {
        // Runs before onRefresh so the refresh sees the freshly synced scope; swapping the two
        // would refresh against the previous scope.
        this.viewModel.syncPrintScope()
        this.viewModel.onRefresh()
    }
}
