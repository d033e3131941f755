/*
 * Forwards the current robot server connection config of each settings value, nulls included, to a
 * downstream collector.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.UserSettings

import kotlinx.coroutines.flow.FlowCollector

class RobotServerConnectionConfigCollector(private val unsafeFlow: FlowCollector<RobotServerConnectionConfig?>) : FlowCollector<UserSettings> {
    override suspend fun emit(value: UserSettings) {
        // Equal configs in a row are emitted again, since nothing here removes repeats.
        unsafeFlow.emit(value.currentRobotServerConnectionConfig)
    }
}
