/*
 * Drives the create-pickup view model through one full request against the RobotServer started by
 * RobotServerTest. It picks a pickup location, then a delivery location for the first delivery
 * slot, and fills that delivery's item texts. It then sends the request and checks the JSON task
 * the server stored. Each pick waits for the offered list first, because the locations arrive
 * asynchronously.
 */
package com.lanrorex.userapp.robots

import com.lanrorex.userapp.views.home.quickActions.views.createPickup.CreatePickupView
import com.lanrorex.userapp.views.home.quickActions.views.createPickup.CreatePickupViewLocationAlertMode
import com.lanrorex.userapp.views.home.quickActions.views.createPickup.CreatePickupViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** Create pickup: a pickup location and one delivery on tray 1 go to the stand-in as a PICKUP_DELIVER task. */
class CreatePickupTest : RobotServerTest() {
    @Test fun pickupWithTray() {
        // onResume comes before any alert is opened, and onPause closes the view model at the end,
        // as the screen's lifecycle would.
        val pickup = koin.get<CreatePickupViewModel> { parametersOf(CreatePickupView()) }.apply { onResume() }
        pickup.showLocationAlert(CreatePickupViewLocationAlertMode.PICKUP_LOCATION, null)
        await("the pickup locations are offered") { pickup.state.value.locations.isNotEmpty() }
        pickup.onLocationSelected(pickup.state.value.locations.single { it.name == "Kitchen" })

        // Passing 0 selects the first delivery slot, and the server later reports it as trayIndex
        // 1.
        pickup.showLocationAlert(CreatePickupViewLocationAlertMode.DELIVERY_LOCATION, 0)
        await("the delivery locations are offered") { pickup.state.value.locations.isNotEmpty() }
        pickup.onLocationSelected(pickup.state.value.locations.single { it.name == "T2" })
        val args = pickup.state.value.pickupDeliverArgs
        // Only the first delivery's items are replaced. translateForStaff carries surrounding
        // spaces, so the later check for "Soup" shows the text reaches the server trimmed.
        pickup.onPickupDeliverItemArgs(args.copy(deliveries = listOf(args.deliveries[0].copy(
            items = args.deliveries[0].items.copy(translateForStaff = " Soup ", translateToEnglish = "Soup", translateForCustomer = "Soup"),
        ))))
        assertTrue(pickup.isConfirmEnabled())

        // Tasks are counted on both robots because the server may queue the task on either one.
        // The check below expects exactly one more.
        val before = tasksOf("r1").size + tasksOf("r2").size
        pickup.sendRequest()
        // The wait ends on either outcome, so a failure is reported by the errorAlert assertion
        // rather than as a timeout.
        await("the stand-in accepts the task") { pickup.state.value.successAlertMsg != null || pickup.state.value.errorAlert != null }
        assertEquals(null, pickup.state.value.errorAlert)
        val task = (tasksOf("r1") + tasksOf("r2")).also { assertEquals(before + 1, it.size) }
            .single { it.get("actionIntent").asString == "PICKUP_DELIVER" }
        assertEquals("Kitchen", task.getAsJsonObject("location").get("name").asString)
        val delivery = task.getAsJsonObject("pickupDeliverArgs").getAsJsonArray("deliveries")[0].asJsonObject
        assertEquals(1, delivery.get("trayIndex").asInt)
        assertEquals("T2" to "Soup", delivery.getAsJsonObject("deliveryLocation").get("name").asString to delivery.getAsJsonObject("items").get("translateForStaff").asString)
        pickup.onPause()
    }
}
