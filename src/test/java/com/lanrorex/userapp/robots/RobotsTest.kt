/*
 * Two tests on the robot views. The first checks the robots list with its statuses and its
 * periodic refresh. The second drives one robot's task view to start a task, delete one and reset
 * the temporary location on the server. The task view is opened only after the robots view has
 * listed the robots and been paused. It receives its view through init before onResume.
 */
package com.lanrorex.userapp.robots

import com.lanrorex.userapp.shared.models.PrinterStatus
import com.lanrorex.userapp.shared.models.RobotStatus
import com.lanrorex.userapp.views.home.robots.RobotsViewModel
import com.lanrorex.userapp.views.home.robots.robotTasks.RobotTasksView
import com.lanrorex.userapp.views.home.robots.robotTasks.RobotTasksViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Robots tab: the robots with their statuses, and one robot's tasks: start next, delete, reset the temporary location. */
class RobotsTest : RobotServerTest() {
    @Test fun robotsWithStatuses() {
        val robots = koin.get<RobotsViewModel>().apply { onResume() }
        await("the robots are listed") { robots.state.value.robots.size == 2 }
        // Destructuring relies on the exact count of two awaited above: a is the first robot and b
        // is the second.
        val (a, b) = robots.state.value.robots
        assertEquals("Robo A" to RobotStatus.CONNECTED, a.name to a.robotConnectionStatus)
        assertEquals(listOf(55, 15), listOf(a.battery, b.battery))
        assertEquals(RobotStatus.DISCONNECTED to PrinterStatus.PAPER_JAM, b.robotConnectionStatus to b.printerStatus)

        // Refreshed each second: a change on the stand-in shows up.
        synchronized(server) { server.state.getAsJsonArray("robots")[1].asJsonObject.addProperty("battery", 90) }
        // The same view model picks up the change without being reopened, which shows it keeps
        // polling the server.
        await("the robots are refreshed") { robots.state.value.robots[1].battery == 90 }
        robots.onPause()
    }

    @Test fun robotTasks() {
        // Opened from the Robots tab, which has listed the robots.
        val robots = koin.get<RobotsViewModel>().apply { onResume() }
        await("the robots are listed") { robots.state.value.robots.size == 2 }
        robots.onPause()
        val tasks = koin.get<RobotTasksViewModel>().apply { init(RobotTasksView("r1")); onResume() }
        await("the robot's tasks are listed") { tasks.state.value.robotTasks.map { it.id } == listOf("t1", "t2") }
        await("start next and reset are offered") { tasks.state.value.showStartNextTaskButton && tasks.state.value.showResetDefaultLocationBtn }
        // infoTxt is also the failure message, so a mismatch shows the actual text.
        assertTrue(tasks.state.value.infoTxt, Regex("Action intent: \\w+\\. Temporary wait location will expire in").containsMatchIn(tasks.state.value.infoTxt))

        tasks.startNextTask()
        // Start next is confirmed on the server, where r1's first task turns Running.
        await("the stand-in runs the first task") { tasksOf("r1")[0].get("status").asString == "Running" }

        tasks.showDeleteAlert(tasks.state.value.robotTasks.single { it.id == "t2" })
        // Deletion needs both the alert and its confirmation before the server drops t2.
        tasks.confirmDeleteAlert()
        await("the stand-in drops the task") { tasksOf("r1").map { it.get("id").asString } == listOf("t1") }

        tasks.resetDefaultLocation()
        // Reset likewise takes a confirm step; without it the server keeps the temporary location.
        tasks.confirmResetDefaultLocation()
        await("the stand-in drops the temporary location") {
            // The wait ends once the server's first robot has no temporaryDefaultLocation and the
            // view has hidden its reset button.
            !serverState().list("robots")[0].has("temporaryDefaultLocation") && !tasks.state.value.showResetDefaultLocationBtn
        }
        // Checks that the view dropped t2 too, not only the server.
        assertTrue(tasks.state.value.robotTasks.none { it.id == "t2" })
        tasks.onPause()
    }
}
