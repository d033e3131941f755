/*
 * Runs the real MainActivity through the ScreenTest steps for two flows on an access-code
 * connection. The first adds the code in Settings by typing it into the first text field and waits
 * up to 30 seconds for the localized success text. It then goes back and expects the prints, with
 * neither mode label shown. The second stores the connection before launch and opens the home menu
 * by tapping beside the connection picker. From there it visits Settings entries and checks a text
 * on each screen they open. Every click is followed by a second of real and clocked time from
 * ScreenSteps.
 */
package com.lanrorex.userapp.backend

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.bug_report_title
import belbevex.shared.generated.resources.connection_successful
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.services.IUtilityService
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** An access code added in Settings: Prints offers only the cloud prints (no robot server keeps previous prints). */
class PrintsModeRowTest : ScreenTest() {
    @Test fun anAccessCodeAddedInSettingsShowsNoModeRow() {
        launch()
        // Six seconds of real, looper and frame time let the start screen settle before the first
        // click.
        run(6.0)
        click("Go to settings")
        click("Add access code")
        click("Enter code manually")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("ABC123")
        click("Submit")
        // The expected text comes from the app's string resources, so the check follows the
        // current locale's wording.
        assertTrue("the code is validated", until(30.0) { shows(runBlocking { getString(Res.string.connection_successful) }) })
        click("OK")
        back()
        assertTrue("the prints show", until(20.0) { shows("Two coffees") })
        assertFalse("no mode row", shows("Previous prints") || shows("Cloud prints"))
    }
}

/** Prints, the only tab of an access-code connection, has the home menu: Settings and, from there, its menu's screens. */
class PrintsMenuTest : ScreenTest() {
    @Test fun theMenuOpensSettingsWhosePrinterSettingsAboutAndBugReportOpen() {
        // Saved before launch, so the app starts already on this connection without going through
        // Settings.
        runBlocking { koin.get<IUtilityService>().setRobotServerConnectionConfig(RobotServerConnectionConfig(null, null, "ABC123", "Acme Diner", "org-1")) }
        launch()
        assertTrue("the prints show", until(20.0) { shows("Two coffees") })
        // The menu's button, right of the connection picker, and its first item: their icons have no description.
        val picker = compose.onAllNodes(hasText("Acme Diner") and hasClickAction())[0].fetchSemanticsNode().boundsInRoot
        // Taps 20 dp right of the picker's right edge, level with its centre; with no description,
        // position is the only way to reach the menu button.
        compose.onAllNodes(isRoot())[0].performTouchInput { click(Offset(picker.right + 20.dp.toPx(), picker.center.y)) }
        run(1.0)
        // The first clickable node inside the popup is taken as the menu's first item.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isPopup()))[0].performClick()
        run(1.0)
        // Each pair holds a menu label, in French, and a text expected on the screen it opens;
        // back returns to Settings before the next pair.
        listOf("Paramètres d'impression" to "Print copies", "À propos" to "Check for update").forEach { (item, screen) ->
            settingsMenu(item)
            assertTrue(screen, shows(screen))
            back()
        }
        settingsMenu("Rapport de bug")
        assertTrue(shows(runBlocking { getString(Res.string.bug_report_title) }) && shows("Submit"))
    }

    /**
     * Opens Settings through its described icon, waits a second, then clicks the entry whose text
     * contains item.
     */
    private fun settingsMenu(item: String) {
        compose.onAllNodesWithContentDescription("Settings")[0].performClick()
        run(1.0)
        click(item)
    }
}
