/*
 * Walks the quick actions view model through the flows that ask for more than a location, and
 * checks the JSON task each flow leaves on the server. A shared helper records the ids of every
 * task on every robot, runs one flow, and waits for the success or error alert. It then dismisses
 * the alert and returns the one task whose id is new. Dismissing keeps the next flow's wait from
 * seeing the previous success. Before the flows run, the filter sets are checked against the
 * listed items.
 */
package com.lanrorex.userapp.robots

import com.google.gson.JsonObject
import com.lanrorex.userapp.shared.models.TimeToWait
import com.lanrorex.userapp.shared.models.quickActions.QuickActionType
import com.lanrorex.userapp.shared.models.robot.CustomerInfo
import com.lanrorex.userapp.shared.models.robot.CustomerInfoType
import com.lanrorex.userapp.shared.models.robot.RouteExtras
import com.lanrorex.userapp.shared.models.robot.RouteRepeatType
import com.lanrorex.userapp.views.home.quickActions.QuickActionFilter
import com.lanrorex.userapp.views.home.quickActions.QuickActionsView
import com.lanrorex.userapp.views.home.quickActions.QuickActionsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** Quick actions: standby time, route with repeats, customer info, staff message, and what each filter shows. */
class QuickActionsExtrasTest : RobotServerTest() {
    /**
     * Set at the start of the test, before any helper runs, because the helpers all read it.
     */
    private lateinit var quick: QuickActionsViewModel

    /**
     * Flattens robotTasks, an object keyed by robot id, into one list of every task on the server.
     */
    private fun allTasks(): List<JsonObject> =
        serverState().getAsJsonObject("robotTasks").entrySet().flatMap { e -> e.value.asJsonArray.map { it.asJsonObject } }

    private fun click(type: QuickActionType) {
        quick.state.value.quickActionItems.single { it.quickAction.type == type }.onClick()
    }

    /**
     * Waits for the location alert itself rather than the list, so a location is picked only once
     * the alert is up.
     */
    private fun pickLocation(name: String) {
        await("the locations are offered") { quick.state.value.showLocationAlert }
        quick.onLocationSelected(quick.state.value.locations.single { it.name == name })
    }

    /** Runs [send], waits for the stand-in to accept, and gives the new task on the stand-in. */
    private fun sent(send: () -> Unit): JsonObject {
        // Ids are compared as their JSON text, with null standing for a task that has no id.
        val before = allTasks().map { it.get("id")?.toString() }.toSet()
        send()
        await("the stand-in accepts the task") { quick.state.value.successAlertMsg != null || quick.state.value.errorAlert != null }
        assertEquals(null, quick.state.value.errorAlert)
        // Clearing the success alert here keeps the next call's wait from ending on this flow's
        // result.
        quick.onSuccessDismiss()
        // single fails if the flow created no task or more than one.
        return allTasks().single { it.get("id")?.toString() !in before }
    }

    @Test fun standbyRouteCustomerStaffFilters() {
        quick = koin.get<QuickActionsViewModel> { parametersOf(QuickActionsView()) }.apply { onResume() }
        await("the quick actions are listed") { quick.state.value.quickActionItems.isNotEmpty() }

        // Filters: each shows the items carrying it.
        val items = quick.state.value.quickActionItems
        // Every filter is judged against the same list of items captured above.
        fun shown(f: QuickActionFilter) = items.filter { f in it.filters }.map { it.quickAction.type }.toSet()
        assertEquals(items.size, shown(QuickActionFilter.All).size)
        assertEquals(setOf(QuickActionType.GO_TO_ENTRANCE_AND_STANDBY, QuickActionType.GO_TO_ENTRANCE_TO_SEAT_CUSTOMER), shown(QuickActionFilter.Entrance))
        assertEquals(setOf(QuickActionType.GO_TO_LOCATION_TO_DELIVER, QuickActionType.PICKUP_AND_DELIVER), shown(QuickActionFilter.Delivery))
        assertEquals(setOf(QuickActionType.ROUTE), shown(QuickActionFilter.Route))
        assertEquals(setOf(QuickActionType.KIOSK), shown(QuickActionFilter.Kiosk))
        assertEquals(setOf(QuickActionType.GO_TO_LOCATION_TO_CLEANUP, QuickActionType.GO_TO_CLEANING_LOCATION), shown(QuickActionFilter.Cleaning))
        assertEquals(4, shown(QuickActionFilter.Table).size)

        // Standby time: seconds on the task.
        val standby = sent {
            click(QuickActionType.GO_TO_LOCATION_AND_STANDBY)
            pickLocation("T1")
            await("the standby time is asked") { quick.state.value.showStandbyTimeAlert }
            // TwoMin arrives on the task as 120 seconds in standbyTimeToWait.
            quick.onStandbyTimeConfirmed(TimeToWait.TwoMin)
        }
        assertEquals(120L, standby.get("standbyTimeToWait").asLong)

        // Route with repeats: a count, then infinite as -1.
        for ((extras, times) in listOf(RouteExtras(RouteRepeatType.Repeat, 3) to 3, RouteExtras(RouteRepeatType.Infinite, -1) to -1)) {
            val route = sent {
                click(QuickActionType.ROUTE)
                await("the routes are offered") { quick.state.value.showSelectRouteAlert }
                // single also asserts that the server offers exactly one route.
                quick.onRouteSelected(quick.state.value.routes.single())
                quick.onRouteExtrasSubmitted(extras)
            }
            assertEquals(times, route.getAsJsonObject("routeExtras").get("repeatTimes").asInt)
            assertEquals(extras.type.name, route.getAsJsonObject("routeExtras").get("type").asString)
        }

        // Customer info: seat a customer, called at the entrance and shown to T3.
        val seat = sent {
            click(QuickActionType.GO_TO_ENTRANCE_TO_SEAT_CUSTOMER)
            await("the customer info is asked") { quick.state.value.showCustomerInfoAlert }
            // In this flow the customer info is asked before the location, the opposite of the
            // standby and message flows, where the location comes first.
            quick.onCustomerInfoSubmitted(CustomerInfo(CustomerInfoType.DineIn, "Ann", 2))
            pickLocation("T3")
        }
        val call = seat.getAsJsonObject("callCustomerArgs")
        assertEquals("Ann" to 2, call.getAsJsonObject("customerInfo").get("name").asString to call.getAsJsonObject("customerInfo").get("count").asInt)
        assertEquals("T3", call.getAsJsonObject("seatLocation").get("name").asString)

        // Staff message on the task.
        val message = sent {
            click(QuickActionType.GO_TO_TABLE_WITH_MESSAGE)
            pickLocation("T2")
            await("the message is asked") { quick.state.value.showKeyboardInputAlert }
            // The spaces around the text are gone by the time it reaches the task as staffMessage.
            quick.onTextSubmitted("  Your bill  ")
        }
        assertEquals("Your bill", message.get("staffMessage").asString)
        quick.onPause()
    }
}
