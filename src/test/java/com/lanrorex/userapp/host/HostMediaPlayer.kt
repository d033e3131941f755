// Stands in for the host's audio device behind android.media.MediaPlayer (streaming a recording over HTTP).
package com.lanrorex.userapp.host

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Robolectric's MediaPlayer shadow plays only media registered beforehand; this one fetches an http(s) data source
 * with its headers, as the device's player would, and registers it with the duration its WAV header gives
 * (data size / byte rate). A refused fetch (HTTP error) fails as on a device: prepareAsync reports
 * MEDIA_ERROR_UNKNOWN / MEDIA_ERROR_IO to the error listener and never prepares.
 */
@Implements(MediaPlayer::class)
class HostMediaPlayer : ShadowMediaPlayer() {
    private var failed = false

    @Implementation
    override fun setDataSource(context: Context, uri: Uri, headers: Map<String, String>?) {
        val http = URL(uri.toString()).openConnection() as HttpURLConnection
        headers?.forEach { (name, value) -> http.setRequestProperty(name, value) }
        failed = http.responseCode != 200
        val duration = if (failed) 0 else wavMillis(http.inputStream.use { it.readBytes() })
        http.disconnect()
        addMediaInfo(DataSource.toDataSource(context, uri, headers), MediaInfo(duration, if (failed) -1 else 0))
        super.setDataSource(context, uri, headers)
    }

    @Implementation
    override fun prepareAsync() {
        super.prepareAsync()
        if (failed) postEvent { _, player -> player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO) }
    }

    /** The length of a RIFF/WAVE file in milliseconds: its data chunk's size over the byte rate of its fmt chunk. */
    private fun wavMillis(wav: ByteArray): Int {
        val bytes = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        var byteRate = 0
        var at = 12
        while (at + 8 <= wav.size) {
            val id = String(wav, at, 4, Charsets.US_ASCII)
            val size = bytes.getInt(at + 4)
            if (id == "fmt ") byteRate = bytes.getInt(at + 16)
            if (id == "data" && byteRate > 0) return (size * 1000L / byteRate).toInt()
            at += 8 + size + (size and 1)
        }
        return 0
    }
}
