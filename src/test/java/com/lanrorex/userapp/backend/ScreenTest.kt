/*
 * Gives screen tests one way to move time. Each step sleeps 100 ms of real time for background
 * work, idles the Robolectric main looper by 100 ms and advances the Compose frame clock by 100
 * ms. ScreenTest switches the frame clock to manual advance before building MainActivity, so
 * frames move only through run. It tears the activity down after each test.
 */
package com.lanrorex.userapp.backend

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.lanrorex.userapp.MainActivity
import org.junit.After
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Steps on the app's screens, clocked as the start clocks them: real time for the background work, the main looper and the frame clock alike. */
interface ScreenSteps {
    val compose: ComposeTestRule

    /**
     * Ten steps a second: run(1.5) takes 15 steps, and toInt truncates, so run(0.05) takes none.
     */
    fun run(seconds: Double) = repeat((seconds * 10).toInt()) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
    }

    fun until(seconds: Double, done: () -> Boolean): Boolean {
        // Polls twice a second: until(20.0) checks up to 40 times with a wait after each, then
        // checks once more at the end.
        repeat((seconds * 2).toInt()) { if (done()) return true; run(0.5) }
        return done()
    }

    /**
     * Matches substrings in the unmerged tree, so text inside a merged button or a longer label
     * still counts.
     */
    fun shows(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)
        .fetchSemanticsNodes().isNotEmpty()

    fun click(text: String) {
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)[0].performClick()
        run(1.0)
    }
}

/** The app's screens in the real MainActivity against the backend stand-in. */
abstract class ScreenTest : BackendTest(), ScreenSteps {
    @get:Rule override val compose = createEmptyComposeRule()
    private var activity: ActivityController<MainActivity>? = null

    /**
     * activity is null when launch was never called, so the safe calls skip teardown in that case.
     */
    @After fun closeActivity() { activity?.pause()?.stop()?.destroy() }

    protected fun launch() {
        // Set before the activity is built, so even its first frames wait for run.
        compose.mainClock.autoAdvance = false
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    protected fun back() {
        activity!!.get().onBackPressedDispatcher.onBackPressed()
        run(1.0)
    }
}
