/*
 * Base class and five Robolectric tests that launch the real MainActivity and read its screens
 * through Compose semantics. start can first save a connection config through IUtilityService,
 * then launches the activity and lets time pass. run advances real time, the main looper and the
 * paused Compose clock together in 100 ms slices. shows and click match text in the unmerged
 * semantics tree. tearDown closes the activity and stops Koin after each test.
 */
package com.lanrorex.userapp.start

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lanrorex.userapp.MainActivity
import com.lanrorex.userapp.host.HostInstrumentation
import com.lanrorex.userapp.host.HostKeyStore
import com.lanrorex.userapp.host.HostNsdManager
import com.lanrorex.userapp.robots.RobotServerTest
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.services.IUtilityService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The app's start through the real Application and MainActivity: the first screen for each kind of saved connection.
 * One start a class, as the app keeps process-wide state (a fresh JVM for each test class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostInstrumentation::class, HostNsdManager::class])
abstract class StartTest {
    /**
     * The empty rule owns no activity; the activity comes from ActivityScenario in start.
     */
    @get:Rule val compose = createEmptyComposeRule()
    protected var scenario: ActivityScenario<MainActivity>? = null

    @After fun tearDown() {
        // scenario is still null when a test fails before start, hence the safe call.
        scenario?.close()
        stopKoin()
    }

    protected fun start(config: RobotServerConnectionConfig? = null) {
        // GlobalContext.get() works only if Koin is already running at this point; the config is
        // saved before launch, so the activity starts with it.
        config?.let { runBlocking { GlobalContext.get().get<IUtilityService>().setRobotServerConnectionConfig(it) } }
        // With autoAdvance off, Compose frames and animations advance only inside run.
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Six seconds means 60 slices of 100 ms for the first screen to settle.
        run(6.0)
    }

    /**
     * The slice count is truncated: run(0.05) does nothing and run(1.0) makes 10 passes. Each pass
     * sleeps 100 ms of wall time for background threads, then idles the looper and advances the
     * Compose clock by 100 ms each.
     */
    protected fun run(seconds: Double) = repeat((seconds * 10).toInt()) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
    }

    /**
     * The match is on a substring in the unmerged tree, so a label inside a merged button still
     * counts.
     */
    protected fun shows(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)
        .fetchSemanticsNodes().isNotEmpty()

    protected fun click(text: String) {
        // The first match is clicked, so with repeated text the click goes to whichever node comes
        // first; two seconds then pass for the next screen.
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)[0].performClick()
        run(2.0)
    }

}

class StartOnboardingTest : StartTest() {
    @Test fun freshInstallShowsOnboardingWhoseButtonLeadsToSettings() {
        start()
        assertTrue(shows("Welcome aboard!"))
        click("Go to settings")
        assertTrue(shows("Add access code"))
    }

}

class StartPrintsTest : StartTest() {
    @Test fun accessCodeConnectionShowsPrintsOnly() {
        start(RobotServerConnectionConfig(null, null, "ABC123", "Acme", "org-1"))
        assertTrue(shows("Prints"))
        assertTrue(!shows("Quick actions") && !shows("Welcome aboard!"))
    }

}

class StartRobotTabsTest : StartTest() {
    @Test fun robotConnectionShowsTheFourTabsWhichSwitch() {
        start(RobotServerConnectionConfig("robot-1", "pw", null, "Robot server", null))
        listOf("Tasks to do", "Quick actions", "Robots", "Prints").forEach { assertTrue(it, shows(it)) }
        // Back on the start screen asks whether to exit, and "No" below dismisses the dialog.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        run(1.0)
        assertTrue(shows("Are you sure you want to exit the app?"))
        click("No")
        click("Robots")
        assertTrue(shows("No robots found"))
        click("Prints")
        assertTrue("a robot server's connection offers its previous prints", shows("Previous prints"))
    }
}

/** A robot-server connection added from the start's QR setting: the scanner stand-in "sees" the code `qr.scan` gives. */
class StartQrScanTest : StartTest() {
    @Test fun theScannedRobotServerIsSavedAndItsTabsShow() {
        HostKeyStore.install()
        // Both system properties must be set before start launches the app; qr.scan supplies the
        // code that the scan returns.
        System.setProperty("mdns.services", "robot-1=localhost")
        System.setProperty("qr.scan", """{"serviceName":"robot-1","password":"pw","name":"Lab"}""")
        val server = RobotServerTest.startServer(File("stubs/robot-server/example-data.json"))
        try {
            start()
            click("Go to settings")
            click("Add access code")
            // The test polls for up to about 30 seconds until "Lab", the name in the scanned code,
            // shows.
            repeat(30) { if (!shows("Lab")) run(1.0) }
            assertEquals("robot-1", AppState.userSettings.currentRobotServerConnectionConfig?.serviceName)
            click("OK")
            scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            run(3.0)
            listOf("Tasks to do", "Quick actions", "Robots", "Prints").forEach { assertTrue(it, shows(it)) }
            assertTrue("the websocket is up", server.connections.isNotEmpty())
        } finally {
            // Stopping the server in finally frees it even when an assertion fails.
            server.stop(1000)
        }
    }
}

/** A quick action moved by its accessibility action while a filter is on: the quick actions of the other filters stay. */
@Config(qualifiers = "w411dp-h891dp")
class StartQuickActionMoveTest : StartTest() {
    @Test fun aMoveUnderAFilterKeepsTheOtherQuickActions() {
        start(RobotServerConnectionConfig("robot-1", "pw", null, "Robot server", null))
        click("Quick actions")
        click("Table")
        val items = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions), useUnmergedTree = true)
        // Its actions: move before, move after.
        compose.runOnUiThread { items[0].fetchSemanticsNode().config[SemanticsActions.CustomActions][1].action() }
        run(1.0)
        // After switching to another filter, that filter's quick action must still be listed after
        // the move.
        click("Entrance")
        assertTrue(shows("Go to entrance to seat a customer"))
    }
}
