/*
 * Runs pending tasks through the list and detail view models against the server. Both p1 and p2
 * must be listed; then p1 is acknowledged, p2 is deleted from the list, and repeating p1's action
 * sends a DELIVER task to robot r1. Each change is checked first on the server's state and then on
 * the list, which updates asynchronously.
 */
package com.lanrorex.userapp.robots

import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksViewModel
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskView
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** Pending tasks: the list from the stand-in, and on one task: acknowledge, delete, repeat its action. */
class PendingTasksTest : RobotServerTest() {
    /**
     * Gives the ids of the server's pending tasks, read from a locked copy of its state.
     */
    private fun ids() = serverState().list("pendingTasks").map { it.get("id").asString }

    private fun open(id: String) = koin.get<PendingTaskViewModel> { parametersOf(PendingTaskView(id)) }

    @Test fun listAcknowledgeDeleteRepeat() {
        val list = koin.get<PendingTasksViewModel>().apply { onResume() }
        await("the pending tasks are listed") { list.state.value.pendingTasks.map { it.id } == listOf("p1", "p2") }
        assertEquals("Water, please", list.state.value.pendingTasks[0].customerRequest.summary.translateForStaff)

        val p1 = open("p1")
        await("the task opens with its staff text") { p1.state.value.staffTranslatedSummary == "Water, please" }
        runBlocking { p1.acknowledgePendingTask() }
        await("the stand-in marks it acknowledged") { serverState().list("pendingTasks")[0].get("acknowledged").asBoolean }
        await("the list shows it acknowledged") { list.state.value.pendingTasks.firstOrNull { it.id == "p1" }?.acknowledged == true }

        // Deletion goes through the alert, so both the show and the confirm calls are needed.
        list.showDeleteAlert(list.state.value.pendingTasks.single { it.id == "p2" })
        list.confirmDeleteAlert()
        await("the stand-in drops the task") { ids() == listOf("p1") }

        // The repeat is checked as soon as the call returns, without waiting. The new task is the
        // last one on r1, and the repeated task is also gone from the server's pending list.
        runBlocking { p1.onRepeatAction() }
        val repeated = tasksOf("r1").last()
        assertEquals("T2" to "DELIVER", repeated.getAsJsonObject("location").get("name").asString to repeated.get("actionIntent").asString)
        assertTrue(ids().isEmpty())
        await("the list empties") { list.state.value.pendingTasks.isEmpty() }
        list.onPause()
    }
}
