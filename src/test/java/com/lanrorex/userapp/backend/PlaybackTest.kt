/*
 * Plays a print's recording end to end. The backend serves a recording rewritten to 65 seconds,
 * and the app is launched with a connection already stored. The test then opens the preview,
 * checks the duration, and plays and pauses through Robolectric's shadow player. Last, it opens a
 * print with no recording.
 */
package com.lanrorex.userapp.backend

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.audio_load_failed_message
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.services.IUtilityService
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Preview: a print's recording plays in the preview's player, on the host's audio device (host.HostMediaPlayer). */
@Config(qualifiers = "h800dp") // room for the whole list and the preview
class PlaybackTest : ScreenTest() {
    @Test fun theRecordingShowsItsDurationPlaysAndPausesAndAMissingOneShowsTheError() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every MediaPlayer created from here on is collected, so players.last() is the one the
        // preview opened most recently.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        // The connection is stored directly through the utility service before launch, skipping
        // the access-code entry.
        runBlocking { koin.get<IUtilityService>().setRobotServerConnectionConfig(RobotServerConnectionConfig(null, null, "ABC123", "Acme Diner", "org-1")) }
        launch()
        assertTrue("the print shows", until(20.0) { shows("Table 4 asks for the bill") })
        click("Table 4 asks for the bill")
        // 1:05 is the looped file's length: 130 copies of half a second make 65 s.
        assertTrue("the duration shows", until(20.0) { shows("1:05") })
        // The play/pause button: the first button beside the duration label (its icons have no description).
        val play = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("1:05")), useUnmergedTree = true)[0]
        play.performClick()
        // Playback runs for 2 s so the position label can move away from 0:00.
        run(2.0)
        assertEquals(State.STARTED, players.last().state)
        assertTrue("the position moves", compose.onAllNodesWithText("0:00", useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        play.performClick()
        run(1.0)
        assertEquals(State.PAUSED, players.last().state)
        click("Close")
        // The preview is closed first, then the print whose recording the backend lacks is opened.
        click("Soup is late")
        // The expected text is read from Res in the current locale, so the check does not depend
        // on the English wording.
        assertTrue("the error shows", until(10.0) { shows(runBlocking { getString(Res.string.audio_load_failed_message) }) })
    }

    companion object {
        /** The stand-in's recording (half a second) looped to 65 s, and a print whose recording the stand-in hasn't got. */
        @JvmStatic @BeforeClass fun recordings() {
            val file = File(dataDir, "example-recording.wav")
            val wav = file.readBytes()
            // The first 44 bytes are the standard WAV header; everything after is sample data,
            // which is what gets repeated.
            val sound = wav.copyOfRange(44, wav.size)
            val looped = wav.copyOf(44) + (1..130).fold(ByteArray(0)) { all, _ -> all + sound }
            // Rewrites the little-endian RIFF size at offset 4 (length minus 8) and the data size
            // at offset 40 (length minus 44), so the header matches the longer file.
            ByteBuffer.wrap(looped).order(ByteOrder.LITTLE_ENDIAN).putInt(4, looped.size - 8).putInt(40, looped.size - 44)
            file.writeBytes(looped)
            // The recordingSid in this print has no matching recording on the backend, which is
            // what makes the preview show the load error.
            backend.addPrint("org-1", """{"summary":{"translateForCustomer":"Soup is late","translateForStaff":"Soup is late",
                "translateToEnglish":"Soup is late"},"metadata":{"twilio":{"recordingSid":"RE0404"}}}""")
        }
    }
}
