/*
 * Streams the queue count for one connection config into a flow collector, suspending until the
 * repository's flow completes.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ObserveQueueCountTransform(private val viewModel: AppViewModel) {
    suspend operator fun invoke(
        emit: FlowCollector<Int>,
        config: RobotServerConnectionConfig?
    ) {
        // A null config sends null organization id and service name to the repository.
        emit.emitAll(
            viewModel.oldPrintTaskRepository.observeQueueCount(
                config?.organizationId,
                config?.serviceName
            )
        )
    }
}
