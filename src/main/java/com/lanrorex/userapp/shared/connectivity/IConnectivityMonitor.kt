/*
 * Contract for observing connectivity changes as a stream of NetworkConnectionType values.
 */
package com.lanrorex.userapp.shared.connectivity

import kotlinx.coroutines.flow.Flow

interface IConnectivityMonitor {
    val currentNetworkConnectionState: Flow<NetworkConnectionType>
}
