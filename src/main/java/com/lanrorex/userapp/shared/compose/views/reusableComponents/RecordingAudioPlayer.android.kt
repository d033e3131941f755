/*
 * Plays a remote audio recording through Android's MediaPlayer inside a Compose card. The card
 * shows a spinner while loading and an error line on failure; otherwise it shows play/pause, a
 * seek slider with elapsed and total time, and a volume slider with a mute toggle.
 * RecordingAudioPlayer keeps all player state in remembered variables. One effect builds and
 * prepares a fresh player whenever the URL or headers change, a second polls the playback
 * position, and a disposable effect releases the player. RecordingAudioPlayerContent only draws
 * those values and reports taps and slider moves back through callbacks, which then drive the
 * player.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.skyBlue
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.audio_load_failed_message

/**
 * Streams recordingUrl with recordingAuthHeaders sent on the media request and wraps the controls
 * in modifier; playback starts only when the user presses play.
 */
@Composable
fun RecordingAudioPlayer(
    recordingUrl: String,
    recordingAuthHeaders: Map<String, String>,
    modifier: Modifier,
) {
    val context = LocalContext.current

    // Every remember here is keyed by recordingUrl, so a new URL resets all state to these initial
    // values, while a change to only the headers keeps it.
    var mediaPlayer by remember(recordingUrl) { mutableStateOf<MediaPlayer?>(null) }
    var isLoading by remember(recordingUrl) { mutableStateOf(true) }
    var loadError by remember(recordingUrl) { mutableStateOf<String?>(null) }
    var isPlaying by remember(recordingUrl) { mutableStateOf(false) }
    var currentTimeSec by remember(recordingUrl) { mutableStateOf(0.0) }
    var durationSec by remember(recordingUrl) { mutableStateOf(0.0) }
    // volume outlives player rebuilds for the same URL because each new player is given it at
    // setup.
    var volume by remember(recordingUrl) { mutableStateOf(1.0f) }
    // Holds the level that unmuting restores; it is only ever set to a value above zero.
    var lastVolume by remember(recordingUrl) { mutableStateOf(1.0f) }

    // Changing either key cancels this coroutine and runs it again, so each URL and header set
    // gets its own player.
    LaunchedEffect(recordingUrl, recordingAuthHeaders) {
        // Frees the previous player before building another, so an old stream does not keep
        // playing or holding native resources.
        mediaPlayer?.release()
        mediaPlayer = null
        isLoading = true
        loadError = null
        isPlaying = false
        currentTimeSec = 0.0
        durationSec = 0.0

        // Captured through also so the catch block can release a player whose setup threw before
        // mediaPlayer was assigned.
        var newPlayer: MediaPlayer? = null
        try {
            val player = MediaPlayer().also { newPlayer = it }.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                // The headers go with the request for the URL; a bad URI or an unreachable source
                // can throw here and lands in the catch block.
                setDataSource(context, Uri.parse(recordingUrl), recordingAuthHeaders)
                setVolume(volume, volume)
                // MediaPlayer reports duration in milliseconds, so 95000 becomes 95.0 seconds; the
                // controls appear only after this callback ends loading.
                setOnPreparedListener { completeMediaPlayer ->
                    durationSec = (completeMediaPlayer.duration / 1000.0)
                    isLoading = false
                }
                // Rewinds to the start so the next play begins at zero and the slider and time
                // label reset.
                setOnCompletionListener { completeMediaPlayer ->
                    completeMediaPlayer.seekTo(0)
                    isPlaying = false
                    currentTimeSec = 0.0
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener; setting loadError switches the card to the error
                // message.
                setOnErrorListener { _, what, extra ->
                    Napier.e("Android recording audio player error: what=$what extra=$extra")
                    loadError = "MediaPlayer error $what/$extra"
                    isLoading = false
                    true
                }
            }
            // Assigned before preparing so the polling effect, keyed on mediaPlayer, restarts
            // against the new player.
            mediaPlayer = player
            // Returns at once; the prepared or error listener later clears isLoading.
            player.prepareAsync()
        } catch (e: Exception) {
            Napier.e("Android recording audio player setup failed: ${e.message}")
            // Releases the partly built player, which mediaPlayer may not yet reference.
            newPlayer?.release()
            mediaPlayer = null
            loadError = e.message
            isLoading = false
        }
    }

    // Poll the playback position every 250 ms while a player exists
    LaunchedEffect(mediaPlayer, isPlaying) {
        // With no player the effect ends; otherwise the loop runs until a change to mediaPlayer or
        // isPlaying cancels and restarts it.
        val player = mediaPlayer ?: return@LaunchedEffect
        while (true) {
            // Converts milliseconds to seconds, so 1250 becomes 1.25.
            currentTimeSec = player.currentPosition / 1000.0
            delay(250)
        }
    }

    // onDispose runs when the player leaves composition or when recordingUrl changes.
    DisposableEffect(recordingUrl) {
        onDispose {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    RecordingAudioPlayerContent(
        modifier = modifier,
        isLoading = isLoading,
        loadError = loadError,
        isPlaying = isPlaying,
        currentTimeSec = currentTimeSec,
        durationSec = durationSec,
        volume = volume,
        onPlayPause = {
            mediaPlayer?.let { player ->
                if (isPlaying) {
                    // Branches on the isPlaying state flag rather than asking the player, so state
                    // and player must stay in step through these two branches and the completion
                    // listener.
                    player.pause()
                    isPlaying = false
                } else {
                    // Starting after completion resumes from zero because the completion listener
                    // already rewound the player.
                    player.start()
                    isPlaying = true
                }
            }
        },
        onSeek = { sec ->
            currentTimeSec = sec.toDouble()
            mediaPlayer?.seekTo((sec * 1000).toInt())
        },
        onVolumeChange = { nextVolume ->
            val clamped = nextVolume.coerceIn(0f, 1f)
            volume = clamped
            if (clamped > 0f) lastVolume = clamped
            mediaPlayer?.setVolume(clamped, clamped)
        },
        onToggleMute = {
            if (volume > 0f) {
                lastVolume = volume
                volume = 0f
                mediaPlayer?.setVolume(0f, 0f)
            } else {
                volume = lastVolume.takeIf { it > 0f } ?: 1f
                mediaPlayer?.setVolume(volume, volume)
            }
        },
    )
}

/**
 * Stateless renderer; the when order gives loading precedence, so an error shows only once the
 * error path has also cleared isLoading.
 */
@Composable
private fun RecordingAudioPlayerContent(
    modifier: Modifier,
    isLoading: Boolean,
    loadError: String?,
    isPlaying: Boolean,
    currentTimeSec: Double,
    durationSec: Double,
    volume: Float,
    onPlayPause: () -> Unit,
    onSeek: (Float) -> Unit,
    onVolumeChange: (Float) -> Unit,
    onToggleMute: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.medium)
            .padding(12.dp),
        contentAlignment = androidx.compose.ui.Alignment.TopStart,
    ) {
        when {
            isLoading -> {
                Box(
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    contentAlignment = androidx.compose.ui.Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = skyBlue,
                        strokeWidth = 2.dp,
                    )
                }
            }

            loadError != null -> {
                Text(
                    text = stringResource(Res.string.audio_load_failed_message),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            else -> {
                // Guards against an empty 0..0 slider range before duration is known; a duration
                // of 0 yields a maximum of 1.
                val sliderMax = durationSec.toFloat().takeIf { it > 0f } ?: 1f
                // Clamps the polled time into the slider range, so a position that overshoots the
                // reported duration cannot fall outside it.
                val position = currentTimeSec.toFloat().coerceIn(0f, sliderMax)
                val volumeValue = volume.coerceIn(0f, 1f)
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    androidx.compose.foundation.layout.Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    ) {
                        IconButton(
                            onClick = onPlayPause,
                        ) {
                            Icon(
                                painter = painterResource(if (isPlaying) MaterialSymbols.pauseFilled else MaterialSymbols.playArrowFilled),
                                contentDescription = null,
                                tint = skyBlue,
                            )
                        }
                        Text(
                            text = formatTime(currentTimeSec),
                            color = skyBlue,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The range is in seconds, so onSeek receives seconds, and the callback
                        // converts them to milliseconds, for example 12.5 to 12500.
                        Slider(
                            value = position,
                            onValueChange = onSeek,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 8.dp),
                            valueRange = 0f..sliderMax,
                            colors = SliderDefaults.colors(
                                thumbColor = skyBlue,
                                activeTrackColor = skyBlue,
                                inactiveTrackColor = MaterialTheme.colorScheme.surface,
                            ),
                        )
                        Text(
                            text = formatTime(durationSec),
                            color = skyBlue,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    androidx.compose.foundation.layout.Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End,
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    ) {
                        IconButton(
                            onClick = onToggleMute,
                        ) {
                            // A volume of zero shows the muted icon, whether reached by the mute
                            // button or by dragging the slider down.
                            Icon(
                                painter = painterResource(if (volume <= 0f) MaterialSymbols.volumeOffFilled else MaterialSymbols.volumeUpFilled),
                                contentDescription = null,
                                tint = skyBlue,
                            )
                        }
                        // Drags pass through onVolumeChange, which clamps to 0..1 and remembers
                        // every level above zero, so unmuting after dragging to zero restores the
                        // last audible level, or 1 if there was none.
                        Slider(
                            value = volumeValue,
                            onValueChange = onVolumeChange,
                            modifier = Modifier.fillMaxWidth(0.38f),
                            valueRange = 0f..1f,
                            colors = SliderDefaults.colors(
                                thumbColor = skyBlue,
                                activeTrackColor = skyBlue,
                                inactiveTrackColor = MaterialTheme.colorScheme.surface,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Formats seconds as minutes and zero-padded seconds; NaN, infinite and negative input give 0:00,
 * fractions are dropped, and minutes are not capped at an hour.
 */
private fun formatTime(seconds: Double): String {
    if (seconds.isNaN() || seconds.isInfinite() || seconds < 0) return "0:00"
    // Truncates toward zero, so 125.7 becomes 125, which prints as 2:05; 3725 prints as 62:05.
    val total = seconds.toInt()
    val minutes = total / 60
    val remaining = total % 60
    return "$minutes:${remaining.toString().padStart(2, '0')}"
}
