/*
 * Each run calls the view model's sendFbInstallationId, passing true.
 */
package com.lanrorex.userapp

class MiscellaneousTimer(private val viewModel: AppViewModel) {
    suspend fun run() {
        viewModel.sendFbInstallationId(true)
    }
}
