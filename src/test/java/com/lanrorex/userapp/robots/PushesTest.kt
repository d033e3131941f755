/*
 * Pushes are triggered directly on the RobotServer object, and their effect is awaited on the app
 * side. A help request lands in AppState.pendingTasks, and a message becomes an Android
 * notification, read through Robolectric's shadow of the notification manager.
 */
package com.lanrorex.userapp.robots

import android.app.Notification
import android.app.NotificationManager
import com.google.gson.JsonParser
import com.lanrorex.userapp.shared.models.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Server pushes: ContactHelp adds a pending task; Message shows a notification. */
class PushesTest : RobotServerTest() {
    @Test fun contactHelpAddsPendingTask() {
        // The copy of the second pending task gets the new id p3 so it cannot be confused with
        // tasks already listed. It is reparsed from text so the push carries its own object.
        val p2 = serverState().list("pendingTasks")[1].apply { addProperty("id", "p3") }
        server.contactHelp(JsonParser.parseString(p2.toString()).asJsonObject)
        await("the pending task is added") { AppState.pendingTasks.value.any { it.id == "p3" } }
        assertEquals("The bill, please", AppState.pendingTasks.value.single { it.id == "p3" }.customerRequest.summary.translateForStaff)
    }

    @Test fun messageShowsNotification() {
        server.pushMessage("Kitchen", "Order 12 is ready")
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        await("the notification shows") { notifications.allNotifications.isNotEmpty() }
        // single also asserts that exactly one notification was posted.
        val extras = notifications.allNotifications.single().extras
        assertEquals("Kitchen" to "Order 12 is ready",
            extras.getCharSequence(Notification.EXTRA_TITLE).toString() to extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
