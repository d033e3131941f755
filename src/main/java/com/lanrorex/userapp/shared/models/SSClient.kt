/*
 * Pairs one socket with a writer and line reader built on its streams, a generated id, and a
 * mutable client type.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.models.ss.SSClientType
import com.lanrorex.userapp.shared.utility.Utility
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.Socket

/**
 * The defaults open the socket's streams at construction, and copy() shares those same streams.
 */
data class SSClient(
    val id: String = Utility.generateRandomId(),
    val socket: Socket,
    val output: OutputStreamWriter = OutputStreamWriter(socket.getOutputStream()),
    val input: BufferedReader = BufferedReader(InputStreamReader(socket.getInputStream())),
    var clientType: SSClientType = SSClientType.Unknown,
)
