package com.lanrorex.userapp.views.home.printTasks

/**
 * Error callback that delegates to ViewModel.onErrorListener.
 *
 * Used by: PrintTasksViewModel.onDestroy().
 *
 * @param viewModel The ViewModel whose onErrorListener receives the error.
 * @see invoke
 */
private class OnDestroyErrorListener(
    private val viewModel: PrintTasksViewModel
): (Exception) -> Unit {
    /**
     * @see PrintTasksViewModel.onErrorListener
     */
    override operator fun invoke(exception: Exception) {
        // Forwards to the same handler as OnErrorListener, so errors during teardown are not
        // handled separately.
        this.viewModel.onErrorListener(exception)
    }
}
