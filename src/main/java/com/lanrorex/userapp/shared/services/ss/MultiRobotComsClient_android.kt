/*
 * Sorts client exceptions for display: socket, unknown-host, connect and errno failures return
 * false, so they stay hidden, and any other exception returns true.
 */
package com.lanrorex.userapp.shared.services.ss

import android.system.ErrnoException

import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException

fun canShowClientError(e: Exception): Boolean {
    if (e is SocketException) return false
    if (e is UnknownHostException) return false
    if (e is ConnectException) return false

    if (e is ErrnoException) return false

    return true
}
