/*
 * Singleton collector that copies each emitted network connection type into shared AppState, where
 * other readers see the latest value.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.connectivity.NetworkConnectionType
import com.lanrorex.userapp.shared.models.AppState
import kotlinx.coroutines.flow.FlowCollector

object NetworkConnectionCollector : FlowCollector<NetworkConnectionType> {
    override suspend fun emit(value: NetworkConnectionType) {
        AppState.networkConnection.value = value
    }
}
