/*
 * Each emitted installation id makes the view model send its installation id; the emitted string
 * itself is ignored.
 */
package com.lanrorex.userapp

import kotlinx.coroutines.flow.FlowCollector

class InstallationIdCollector(private val viewModel: AppViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.sendFbInstallationId()
    }
}
