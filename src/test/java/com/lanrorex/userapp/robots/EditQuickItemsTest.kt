/*
 * Hides the KIOSK quick action through the view model's edit mode, then checks the result in two
 * places: the in-memory AppState user settings and the settings read back through IUtilityService.
 * The type order captured before editing must survive the save unchanged.
 */
package com.lanrorex.userapp.robots

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.quickActions.QuickActionType
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.views.home.quickActions.QuickActionsView
import com.lanrorex.userapp.views.home.quickActions.QuickActionsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** Edit quick items: hide one and save; the user settings keep it hidden, in the same order. */
class EditQuickItemsTest : RobotServerTest() {
    @Test fun hideAndSave() {
        val quick = koin.get<QuickActionsViewModel> { parametersOf(QuickActionsView()) }.apply { onResume() }
        await("the quick actions are listed") { quick.state.value.quickActionItems.isNotEmpty() }
        val order = quick.state.value.quickActionItems.map { it.quickAction.type }

        quick.startEdit()
        // As the screen's hide button does: the item's quick action turned invisible, the whole list handed back.
        val items = quick.state.value.quickActionItems.map {
            if (it.quickAction.type == QuickActionType.KIOSK) it.copy(quickAction = it.quickAction.copy(visible = false)) else it
        }
        quick.onListUpdated(items)
        // saveEdit suspends, so it is run to completion here to make sure the settings are written
        // before they are read.
        runBlocking { quick.saveEdit() }
        assertFalse(quick.state.value.editing)
        assertEquals(null, quick.state.value.errorAlert)

        val saved = AppState.userSettings.quickActions
        assertEquals(order, saved.map { it.type })
        assertEquals(listOf(QuickActionType.KIOSK), saved.filter { !it.visible }.map { it.type })
        // Reading through the utility service checks that the stored copy matches AppState item
        // for item.
        val stored = runBlocking { koin.get<IUtilityService>().getUserSettings() }!!.quickActions
        assertEquals(saved, stored)
        quick.onPause()
    }
}
