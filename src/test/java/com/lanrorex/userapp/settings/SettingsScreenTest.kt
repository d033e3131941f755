package com.lanrorex.userapp.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.lanrorex.userapp.AppViewModel
import com.lanrorex.userapp.MainActivity
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TimeFormat
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The app's screens from MainActivity: in full-screen mode the top bar's clock follows the 12/24-hour setting and the
 * screen is kept on; the no-Wi-Fi badge follows Android's network state; the update banner opens About (version
 * label); the bug-report dialog checks the description and sends the report; Settings shows the VPN warning.
 */
class SettingsScreenTest : SettingsAppTest() {
    @get:Rule val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun close() { scenario?.close() }

    private fun run(seconds: Double) = repeat((seconds * 10).toInt()) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)
        .fetchSemanticsNodes().isNotEmpty()

    private fun showsText(pattern: Regex) = compose.onAllNodes(SemanticsMatcher("text ~ $pattern") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { pattern.matches(it.text) } == true
    }, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) {
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)[0].performClick()
        run(2.0)
    }

    private fun capabilities(transport: Int) = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }

    @Test fun clockBadgesUpdateBannerAndBugReport() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities(NetworkCapabilities.TRANSPORT_WIFI))
        saveConfigs(RobotServerConnectionConfig("robot-x", "pw", null, "Lab", null))
        saveSettings { it.copy(fullScreen = true, timeFormat = TimeFormat.TWENTY_FOUR_HOUR) }
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        run(6.0)

        // full screen: the clock in the top bar, 24-hour, then 12-hour; the screen kept on
        assertTrue("24-hour clock", showsText(Regex("\\d{2}:\\d{2}")))
        scenario!!.onActivity { assertTrue(it.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0) }
        saveSettings { it.copy(timeFormat = TimeFormat.TWELVE_HOUR) }
        run(2.0)
        assertTrue("12-hour clock", showsText(Regex("\\d{1,2}:\\d{2} (AM|PM)")))

        // connectivity: on Wi-Fi no badge; on cellular the robot server can't be reached
        assertFalse(shows("No Wi-Fi"))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR))
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, cm.getNetworkCapabilities(cm.activeNetwork)!!) }
        run(2.0)
        assertTrue(shows("No Wi-Fi. Check your Wi-Fi connection."))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities(NetworkCapabilities.TRANSPORT_WIFI))
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, cm.getNetworkCapabilities(cm.activeNetwork)!!) }
        run(2.0)
        assertFalse(shows("No Wi-Fi"))

        // the update banner (the app's view model found an update) opens About with the version label
        scenario!!.onActivity { activity ->
            val store = activity.viewModelStore
            store.keys().mapNotNull { store[it] }.filterIsInstance<AppViewModel>().first().updateAvailable.value = true
        }
        run(2.0)
        click("An update is available")
        assertTrue(shows("Check for update"))
        assertTrue(shows("Version"))

        // bug report: a too-short description shows the error; a valid one is sent
        AppState.requestOpenBugReportDialog.tryEmit(Unit)
        run(2.0)
        val description = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        description[2].performTextInput("crash now")
        run(1.0)
        assertTrue(shows("Description is too short or too long"))
        description[2].performTextInput(": the robot list stays empty")
        run(1.0)
        assertFalse(shows("Description is too short or too long"))
        click("Submit")
        run(2.0)
        assertTrue(shows("Report submitted"))
        click("Close")

        // Settings: the saved connection listed, the VPN warning while a VPN carries the active network
        val vpn = capabilities(NetworkCapabilities.TRANSPORT_WIFI).also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpn)
        AppState.requestNavigateToSettings.tryEmit(Unit)
        run(3.0)
        assertTrue(shows("Add access code"))
        assertTrue(shows("Lab"))
        assertTrue(shows("A VPN is active"))

        // full screen switched off on Settings (the second switch, after notifications): the top bar's clock goes
        assertTrue(showsText(Regex("\\d{1,2}:\\d{2} (AM|PM)")))
        compose.onAllNodes(isToggleable(), useUnmergedTree = true)[1].performSemanticsAction(SemanticsActions.OnClick)
        run(2.0)
        assertFalse(AppState.userSettings.fullScreen)
        assertFalse("no clock without full screen", showsText(Regex("\\d{1,2}:\\d{2} (AM|PM)")))
    }
}
