/*
 * Cold flow that turns user settings into their current connection config; every collect
 * subscribes to the source again, and each settings emission yields exactly one config emission.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.UserSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RobotServerConnectionConfigFlow(private val sourceFlow: Flow<UserSettings>) : Flow<RobotServerConnectionConfig?> {
    override suspend fun collect(collector: FlowCollector<RobotServerConnectionConfig?>) {
        sourceFlow.collect(RobotServerConnectionConfigCollector(collector))
    }
}
