/*
 * Pure helpers for ranged recording downloads: they build the Range header and expected byte count
 * starting at the later of two offsets, read the total size from response headers, and map a MIME
 * type to a uniform type identifier.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import kotlin.math.max

internal fun recordingRangeHeader(
    requestedOffset: Long,
    currentOffset: Long,
    requestedLength: Long,
    requestsAllDataToEndOfResource: Boolean,
): String {
    val start = max(requestedOffset, currentOffset)
    if (requestsAllDataToEndOfResource) return "bytes=$start-"

    // Inclusive end; a zero length still asks for one byte, so offset 100 with length 50 and
    // current offset 120 gives "bytes=120-149".
    val requestedEnd = requestedOffset + requestedLength.coerceAtLeast(1) - 1
    return "bytes=$start-$requestedEnd"
}

internal fun recordingRequestedByteCount(
    requestedOffset: Long,
    currentOffset: Long,
    requestedLength: Long,
    requestsAllDataToEndOfResource: Boolean,
): Long {
    if (requestsAllDataToEndOfResource) return Long.MAX_VALUE

    val start = max(requestedOffset, currentOffset)
    val requestedEnd = requestedOffset + requestedLength.coerceAtLeast(1) - 1
    // Returns 0 once the current offset has passed the requested end.
    return (requestedEnd - start + 1).coerceAtLeast(0)
}

internal fun recordingContentLength(contentRange: String?, contentLength: Long?): Long? {
    // "bytes 0-99/1000" yields 1000; an unknown "*" total falls back to a non-negative
    // Content-Length.
    val totalLength = contentRange
        ?.substringAfterLast('/', missingDelimiterValue = "")
        ?.takeIf { it.isNotBlank() && it != "*" }
        ?.toLongOrNull()
    return totalLength ?: contentLength?.takeIf { it >= 0 }
}

internal fun recordingUniformTypeIdentifier(contentType: String?): String =
    when (contentType?.substringBefore(';')?.trim()?.lowercase()) {
        "audio/mpeg", "audio/mp3" -> "public.mp3"
        "audio/mp4", "audio/m4a", "audio/x-m4a" -> "public.mpeg-4-audio"
        "audio/aac" -> "public.aac-audio"
        "audio/wav", "audio/x-wav", "audio/vnd.wave" -> "com.microsoft.waveform-audio"
        else -> "public.audio"
    }
