package com.lanrorex.userapp.start

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.lanrorex.userapp.MainActivity
import com.lanrorex.userapp.host.HostInstrumentation
import com.lanrorex.userapp.host.HostMediaPlayer
import com.lanrorex.userapp.host.HostNsdManager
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
 * run for `start.seconds`; then the steps of the file `start.steps` (one a line: `click <text>`,
 * `type <text>` into the first text field, `back`, `wait <seconds>`, `screenshot <name>`, `print`), and at
 * the end the text on screen and a PNG screenshot in `start.out`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HostInstrumentation::class, HostNsdManager::class, HostMediaPlayer::class], qualifiers = "h800dp") // the host (host/), a phone-tall screen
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
                "click" -> compose.onAllNodesWithText(arg, substring = true, useUnmergedTree = true)[0].performClick()
                "type" -> compose.onAllNodes(hasSetTextAction())[0].performTextInput(arg)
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

    // every window: the activity and any dialog or popup over it
    private fun printScreen() = println(compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))

    private fun screenshot(node: SemanticsNodeInteraction, name: String) {
        val file = File(out, "$name.png")
        file.outputStream().use { node.captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
