/*
 * Acts like InstallationIdCollector: any emitted string triggers sendFbInstallationId, and the
 * value is never read.
 */
package com.lanrorex.userapp

import kotlinx.coroutines.flow.FlowCollector

class InstallationIdRefreshCollector(private val viewModel: AppViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.sendFbInstallationId()
    }
}
