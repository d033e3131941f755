/*
 * Callback adapter that hands each Exception it receives to the view model's onErrorListener.
 */
package com.lanrorex.userapp

class ErrorForwarder(private val viewModel: AppViewModel) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        viewModel.onErrorListener(p1)
    }
}
