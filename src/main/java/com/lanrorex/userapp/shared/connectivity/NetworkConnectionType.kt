/*
 * App-level connection kinds, one for each value the Konnectivity mapping produces.
 */
package com.lanrorex.userapp.shared.connectivity

enum class NetworkConnectionType {
    WIFI, CELLULAR, NONE
}
