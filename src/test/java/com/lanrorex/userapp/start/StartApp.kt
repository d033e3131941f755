package com.lanrorex.userapp.start

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.lanrorex.userapp.MainActivity
import com.lanrorex.userapp.host.HostInstrumentation
import com.lanrorex.userapp.host.HostMediaPlayer
import com.lanrorex.userapp.host.HostNsdManager
import com.lanrorex.userapp.host.HostPlayServices
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric (README: "Start the app"). Not a test: surefire runs it only in the
 * `start` profile. The real Application from the manifest, MainActivity created and resumed, the main looper
 * run for `start.seconds`; then the steps of the file `start.steps` (one a line: `click <text>` (a text or content
 * description), `tap <x> <y>` (a point of the topmost window, as `print` shows it), `type <text>` into the focused text field (else the first),
 * `back`, `wait <seconds>`, `screenshot <name>`, `print`), and at the end the text on screen and a PNG
 * screenshot in `start.out`. The device is a common phone (411 x 891 dp) with Google Play services.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HostInstrumentation::class, HostNsdManager::class, HostMediaPlayer::class, HostPlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability"], qualifiers = "w411dp-h891dp") // the host (host/), a phone
class StartApp {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }

    @Test fun start() {
        compose.mainClock.autoAdvance = false
        run((System.getProperty("start.seconds") ?: "5").toDouble())
        System.getProperty("start.steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }?.forEach { line ->
            val (cmd, arg) = line.trim().split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            println("> $line")
            when (cmd) {
                "click" -> click(arg)
                "tap" -> tap(arg.split(" ").map { it.toFloat() })
                "type" -> (compose.onAllNodes(hasSetTextAction() and isFocused()).takeIf { it.fetchSemanticsNodes().isNotEmpty() }
                    ?: compose.onAllNodes(hasSetTextAction()))[0].performTextInput(arg)
                "back" -> compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                "wait" -> run(arg.toDouble())
                "screenshot" -> screenshot(compose.onAllNodes(isRoot())[0], arg.ifBlank { "screen" })
                "print" -> printScreen()
                "" -> {}
                else -> error("unknown step: $line")
            }
            run(0.5)
        }
        printScreen()
        screenshot(compose.onAllNodes(isRoot())[0], "screen")
    }

    /** Runs the app for [seconds]: real time for its background work, the main looper and the frame clock alike. */
    private fun run(seconds: Double) {
        repeat((seconds * 10).toInt().coerceAtLeast(1)) {
            Thread.sleep(100)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
        }
    }

    /**
     * A node showing [text] or having it as content description, in the topmost window that has one (a dialog over
     * the screen); there the one that can be clicked first: whose own or nearest ancestor's click target is the
     * smallest (a dialog's button over its title, a labelled icon over a screen's title).
     */
    private fun click(text: String) {
        val found = compose.onAllNodes(hasText(text, substring = true) or hasContentDescription(text, substring = true), useUnmergedTree = true)
        val nodes = found.fetchSemanticsNodes().ifEmpty { error("nothing on screen shows: $text") }
        val windows = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().map { it.id }
        found[nodes.indices.sortedWith(compareBy({ i -> -windows.indexOf(generateSequence(nodes[i]) { it.parent }.last().id) }, { i ->
            generateSequence(nodes[i]) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                ?.size?.let { it.width.toLong() * it.height } ?: Long.MAX_VALUE
        })).first()].performClick()
    }

    /** A touch at the point [xy] of the topmost window (a dialog or popup over the activity), in the px that `print` shows. */
    private fun tap(xy: List<Float>) = compose.onAllNodes(isRoot(), useUnmergedTree = true).let { roots ->
        roots[roots.fetchSemanticsNodes().size - 1].performTouchInput { click(Offset(xy[0], xy[1])) }
    }

    // every window: the activity and any dialog or popup over it
    private fun printScreen() = println(compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))

    private fun screenshot(node: SemanticsNodeInteraction, name: String) {
        val file = File(out, "$name.png")
        file.outputStream().use { node.captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
