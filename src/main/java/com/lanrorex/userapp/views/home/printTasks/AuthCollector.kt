package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.TwAuth
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects auth emissions.
 * On every emission, refreshes the recording URL for the open preview.
 * @see PrintTasksViewModel.refreshRecordingUrlForOpenPreview
 */
private class AuthCollector(
    private val viewModel: PrintTasksViewModel
): FlowCollector<TwAuth> {
    /** @see PrintTasksViewModel.refreshRecordingUrlForOpenPreview */
    override suspend fun emit(value: TwAuth) {
        // The emitted auth value is ignored; every emission triggers a refresh, whatever it
        // contains.
        this.viewModel.refreshRecordingUrlForOpenPreview()
    }
}
