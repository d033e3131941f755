// Stand-in for com.plusmobileapps:konnectivity (Android variant not served): Konnectivity() with
// currentNetworkConnectionState, and NetworkConnection { WIFI, CELLULAR, NONE }.
// Reads Android's ConnectivityManager: the flow starts with the current state and then follows a
// default-network NetworkCallback. Like the library, the no-argument constructor finds the
// application context by itself: it takes the process's current Application.
package com.plusmobileapps.konnectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

enum class NetworkConnection { WIFI, CELLULAR, NONE }

class Konnectivity(context: Context = applicationContext()) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The connection type right now. */
    val currentNetworkConnection: NetworkConnection
        get() = connectivityManager.activeNetwork
            ?.let { connectivityManager.getNetworkCapabilities(it) }
            .toNetworkConnection()

    /** The current connection type, then every change of it. */
    val currentNetworkConnectionState: Flow<NetworkConnection> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(capabilities.toNetworkConnection())
            }

            override fun onLost(network: Network) {
                trySend(currentNetworkConnection)
            }
        }
        trySend(currentNetworkConnection)
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun NetworkCapabilities?.toNetworkConnection(): NetworkConnection = when {
        this == null -> NetworkConnection.NONE
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkConnection.WIFI
        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkConnection.CELLULAR
        else -> NetworkConnection.WIFI
    }

    private companion object {
        @SuppressLint("PrivateApi")
        fun applicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
