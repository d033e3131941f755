/*
 * Launches MainActivity under Robolectric after seeding, through Koin, a robot server config,
 * printing switched off and three print tasks, with a USB printer chosen by system properties set
 * once for the class. Compose time moves only inside await, which advances it together with the
 * paused main looper. The test waits for the connection and the badge "3", switches to Bluetooth,
 * and then waits for the disconnect and for the badge to go, while the repository still counts
 * three queued tasks.
 */
package com.lanrorex.userapp.views.home.printTasks

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.lanrorex.userapp.MainActivity
import com.lanrorex.userapp.host.HostInstrumentation
import com.lanrorex.userapp.host.HostNsdManager
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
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
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes

/**
 * The Prints tab's badge from the app's start (its own Application and MainActivity, the USB printer attached):
 * with printing switched off, the robot server's unprinted prints are queued while the printer is connected and
 * the badge counts them; once the printer is disconnected (Bluetooth chosen, no device), the badge is gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostInstrumentation::class, HostNsdManager::class])
class PrintsBadgeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * Stopping Koin after each test clears GlobalContext, since starting Koin again while it is
     * still running throws.
     */
    @After fun tearDown() {
        scenario?.close()
        stopKoin()
    }

    /**
     * Polls done until it holds. Each round sleeps 100 ms of real time and moves both the main
     * looper and the manual compose clock 100 ms on. The limit is wall-clock, so the default 30 s
     * allows at most about 300 rounds.
     */
    private fun await(what: String, seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out: $what")
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
        }
    }

    /** A [badge] text inside the Prints tab of the bottom bar. */
    private fun printsTabShows(badge: String) = compose.onAllNodes(
        hasText(badge) and hasAnyAncestor(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasAnyDescendant(hasText("Prints"))),
        useUnmergedTree = true,
    ).fetchSemanticsNodes().isNotEmpty()

    @Test fun badgeCountsQueuedPrintsOnlyWhileConnected() {
        // GlobalContext.get() throws unless Koin is already started when the test body runs,
        // before MainActivity is launched.
        val koin = GlobalContext.get()
        val repository = koin.get<IOldPrintTaskRepository>()
        // Seeds tasks 1 to 3 with request numbers 41 to 43, each created n minutes ago, so task 3
        // is the oldest. Their service name robot-1 matches the config and the queue count read at
        // the end.
        runBlocking {
            koin.get<IUtilityService>().setRobotServerConnectionConfig(RobotServerConnectionConfig("robot-1", "pw", null, "Robot server", null))
            koin.get<DataStoreRepository>().setPrintEnabled(false)
            (1..3).forEach { n ->
                repository.upsert(PrintTask(
                    id = n.toLong(), createdAt = Clock.System.now() - n.minutes, requestNumber = 40 + n,
                    customerRequest = CustomerRequest(summary = Translation("Print $n", "Print $n", "Print $n")),
                    robotServiceName = "robot-1",
                ))
            }
        }
        // Turned off before launch so compose frames advance only through await, 100 ms a round.
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(MainActivity::class.java)

        await("printer connected") { AppState.printerConnectionStatus.value == PrinterConnectionStatus.CONNECTED }
        await("badge 3") { printsTabShows("3") }

        // The view model from Koin switches the connection type. The waits after it first see the
        // status become DISCONNECTED, then see the badge text go within a shorter 5 s limit.
        koin.get<PrinterSettingsViewModel>().onConnectionTypeSelected(PrinterConnectionType.BLUETOOTH)
        await("printer disconnected") { AppState.printerConnectionStatus.value == PrinterConnectionStatus.DISCONNECTED }
        await("no badge", 5) { !printsTabShows("3") }
        // Still queued: the badge follows the connection, not the queue.
        assertEquals(3, runBlocking { repository.observeQueueCount(null, "robot-1").first() })
    }

    companion object {
        @JvmStatic @BeforeClass fun attachUsbPrinter() {
            System.setProperty("printer.device", "usb")
            System.setProperty("posprinter.output", File.createTempFile("badge-printer", ".bin").apply { deleteOnExit() }.path)
        }
    }
}
