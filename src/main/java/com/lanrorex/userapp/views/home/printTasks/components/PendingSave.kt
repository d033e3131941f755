package com.lanrorex.userapp.views.home.printTasks.components

/** File bytes waiting to be saved, together with the file name and MIME type. */
internal data class PendingSave(
    val bytes: ByteArray,
    val filename: String,
    val mimeType: String,
)
