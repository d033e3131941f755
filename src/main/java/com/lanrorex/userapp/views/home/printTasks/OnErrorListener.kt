package com.lanrorex.userapp.views.home.printTasks

/**
 * Error callback that delegates to ViewModel.onErrorListener.
 *
 * @param viewModel The ViewModel whose onErrorListener receives the error.
 * @see invoke
 */
private class OnErrorListener(
    private val viewModel: PrintTasksViewModel
): (Exception) -> Unit {
    /**
     * @see PrintTasksViewModel.onErrorListener
     */
    override operator fun invoke(exception: Exception) {
        // The exception is passed on unchanged; this class adds no handling of its own.
        this.viewModel.onErrorListener(exception)
    }
}
