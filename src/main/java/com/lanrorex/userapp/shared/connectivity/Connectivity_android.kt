/*
 * Adapts the Konnectivity library's connection stream to the app's own IConnectivityMonitor,
 * translating each emitted NetworkConnection into the matching NetworkConnectionType, so callers
 * only ever see the app enum.
 */
package com.lanrorex.userapp.shared.connectivity

import com.plusmobileapps.konnectivity.Konnectivity
import com.plusmobileapps.konnectivity.NetworkConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private fun NetworkConnection.toNetworkConnectionType(): NetworkConnectionType = when (this) {
    NetworkConnection.WIFI -> NetworkConnectionType.WIFI
    NetworkConnection.CELLULAR -> NetworkConnectionType.CELLULAR
    NetworkConnection.NONE -> NetworkConnectionType.NONE
}

/**
 * Each call builds a new Konnectivity instance, so monitors from separate calls share no state.
 */
fun createConnectivityMonitor(): IConnectivityMonitor = object : IConnectivityMonitor {
    private val konnectivity = Konnectivity()

    override val currentNetworkConnectionState: Flow<NetworkConnectionType> =
        konnectivity.currentNetworkConnectionState.map { it.toNetworkConnectionType() }
}
