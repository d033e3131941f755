/*
 * Recording address plus the HTTP headers needed to fetch it.
 */
package com.lanrorex.userapp.views.home.printTasks

internal data class PrintRecordingUrl(
    val url: String,
    val authHeaders: Map<String, String>,
)
