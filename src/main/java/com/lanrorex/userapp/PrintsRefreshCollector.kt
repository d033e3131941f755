/*
 * Refreshes the printer service's prints each time the emitted connection status is CONNECTED.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import kotlinx.coroutines.flow.FlowCollector

class PrintsRefreshCollector(private val viewModel: AppViewModel) : FlowCollector<SSClientConnectionStatusEnum> {
    override suspend fun emit(value: SSClientConnectionStatusEnum) {
        // Every CONNECTED emission refreshes, including later reconnects; all other statuses are
        // ignored.
        if (value == SSClientConnectionStatusEnum.CONNECTED) {
            viewModel.printerService.refreshPrints()
        }
    }
}
