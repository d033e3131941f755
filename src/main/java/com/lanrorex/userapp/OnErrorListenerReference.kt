/*
 * Exposes the view model's error handler as an Exception-taking function value.
 */
package com.lanrorex.userapp

class OnErrorListenerReference(private val viewModel: AppViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        viewModel.onErrorListener(e)
    }
}
