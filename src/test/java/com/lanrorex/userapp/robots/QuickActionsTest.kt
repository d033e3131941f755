package com.lanrorex.userapp.robots

import com.lanrorex.userapp.shared.models.quickActions.QuickActionType
import com.lanrorex.userapp.views.home.quickActions.QuickActionsView
import com.lanrorex.userapp.views.home.quickActions.QuickActionsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** Quick actions: send a robot to a table to take an order; the stand-in queues the task on a robot. */
class QuickActionsTest : RobotServerTest() {
    @Test fun sendRobotToLocation() {
        val quick = koin.get<QuickActionsViewModel> { parametersOf(QuickActionsView()) }.apply { onResume() }
        await("the quick actions are listed") { quick.state.value.quickActionItems.isNotEmpty() }
        val takeOrder = quick.state.value.quickActionItems.single { it.quickAction.type == QuickActionType.GO_TO_TABLE_TO_TAKE_ORDER }
        takeOrder.onClick()
        // A user taps again when the first request for the locations went unanswered (a busy machine).
        runCatching { await("the tables are offered", 15) { quick.state.value.showLocationAlert } }
            .onFailure { takeOrder.onClick() }
        await("the tables are offered") { quick.state.value.showLocationAlert }
        assertEquals(listOf("T1", "T2", "T3"), quick.state.value.locations.map { it.name }.sorted())

        quick.onLocationSelected(quick.state.value.locations.single { it.name == "T2" })
        await("the stand-in accepts the task") { quick.state.value.successAlertMsg != null }
        assertTrue(quick.state.value.successAlertMsg!!.contains("Robo A"))
        val task = tasksOf("r1").last()
        assertEquals("T2" to "TAKE_ORDER", task.getAsJsonObject("location").get("name").asString to task.get("actionIntent").asString)
        quick.onPause()
    }
}
