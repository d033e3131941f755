package com.lanrorex.userapp.views.home.printTasks.components

import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.utility.Http
import io.github.aakira.napier.Napier
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess

/**
 * Downloads a print's call recording (GET with the recording auth headers). The file is named after
 * the request time; the MIME type comes from the response (the recording service sends WAV when the
 * URL has no extension). Null when the download fails.
 */
internal suspend fun downloadAudioFile(
    url: String,
    headers: Map<String, String>,
    customerRequest: CustomerRequest?,
): PendingSave? = try {
    val response: HttpResponse = Http.sharedClient.get(url) {
        headers.forEach { (name, value) -> header(name, value) }
    }
    if (!response.status.isSuccess()) {
        Napier.e("Recording download failed: ${response.status}")
        null
    } else {
        val mimeType = response.headers[HttpHeaders.ContentType]?.substringBefore(';')?.trim() ?: "audio/wav"
        val extension = when {
            mimeType.contains("mpeg") || mimeType.contains("mp3") -> "mp3"
            else -> "wav"
        }
        val stamp = customerRequest?.createdAt?.toString()?.replace(':', '-') ?: "recording"
        PendingSave(response.readRawBytes(), "recording-$stamp.$extension", mimeType)
    }
} catch (e: Exception) {
    Napier.e("Recording download failed", e)
    null
}
