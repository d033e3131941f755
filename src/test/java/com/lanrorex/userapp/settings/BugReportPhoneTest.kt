package com.lanrorex.userapp.settings

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lanrorex.userapp.start.StartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The bug-report dialog from Settings' menu on a phone-sized screen, wider than a dialog's preferred width (320dp):
 * it settles, refuses a too-short description with its message and sends a valid one.
 */
@Config(qualifiers = "w411dp-h891dp")
class BugReportPhoneTest : StartTest() {
    @Test fun bugReportFromSettingsMenu() {
        start()
        click("Go to settings")
        compose.onAllNodes(hasContentDescription("Settings"), useUnmergedTree = true)[0].performClick()
        run(2.0)
        click("Rapport de bug")

        val fields = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        assertEquals(3, fields.fetchSemanticsNodes().size) // name, email, description
        fields[2].performTextInput("crash now")
        run(1.0)
        assertTrue(shows("Description is too short or too long"))
        fields[2].performTextInput(": the robot list stays empty")
        run(1.0)
        assertFalse(shows("Description is too short or too long"))
        click("Submit")
        assertTrue(shows("Report submitted"))
    }
}
