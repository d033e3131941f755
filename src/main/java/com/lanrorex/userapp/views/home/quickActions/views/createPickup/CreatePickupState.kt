/*
 * Holds the immutable state of the create-pickup screen: the locations on offer, the chosen pickup
 * point, the deliveries to request, and the flags and messages that drive alerts, loading and
 * navigation.
 */
package com.lanrorex.userapp.views.home.quickActions.views.createPickup

import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.robot.Delivery
import com.lanrorex.userapp.shared.models.robot.PickupDeliverArgs

/**
 * Every field has a default, so CreatePickupState() gives the screen's starting state. Being a
 * data class, it changes through copy, which leaves the earlier instance untouched.
 */
data class CreatePickupState(
    val locations: List<Location> = emptyList(),
    val pickupLocation: Location? = null,
    // Starts with a single empty delivery
    val pickupDeliverArgs: PickupDeliverArgs = PickupDeliverArgs(
        listOf(
            Delivery(
                Translation("", "", ""),
                1,
                Location("", LocationType.OTHER)
            )
        )
    ),
    val showLocationAlert: Boolean = false,
    val showDeleteAlert: Boolean = false,
    val selectedDeliveryIndex: Int? = null,
    val confirmationLoading: Boolean = false,
    val errorAlert: String? = null,
    val goToPendingTasksView: Boolean = false,
    val shouldGoBack: Boolean = false,
    val isNotifyPendingTasks: Boolean = false,
    val highlightLocations: List<Location> = emptyList(),
    val successAlertMsg: String? = null
)
