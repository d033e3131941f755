/*
 * Checks that AppNavigator.popUntil removes entries from the top of its back stack until the
 * predicate matches, keeps the matched entry and returns true.
 */
package com.lanrorex.userapp.shared.navigation

import androidx.navigation3.runtime.NavKey
import com.lanrorex.userapp.views.home.printTasks.PrintTasksView
import com.lanrorex.userapp.views.menu.about.AboutView
import com.lanrorex.userapp.views.menu.settings.SettingsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppNavigatorTest {
    @Test
    fun popUntilStopsAtTheMatchingEntry() {
        val navigator = AppNavigator(mutableListOf<NavKey>(PrintTasksView, SettingsView, AboutView))
        // The top already matches: nothing is popped.
        assertTrue(navigator.popUntil { it == AboutView })
        assertEquals(listOf(PrintTasksView, SettingsView, AboutView), navigator.entries)
        // Popping down to the bottom entry removes the two entries above it: SettingsView and
        // AboutView go, and PrintTasksView stays.
        assertTrue(navigator.popUntil { it == PrintTasksView })
        assertEquals(listOf(PrintTasksView), navigator.entries)
    }
}
