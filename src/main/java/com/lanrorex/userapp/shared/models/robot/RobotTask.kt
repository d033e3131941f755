/*
 * Models a robot job as an action intent with a target location or route, optional per-intent
 * argument objects, a status and timing fields. duplicate builds a new task from an existing one's
 * content, and getDescription turns a task into a localized summary. getDescription picks its main
 * text by action intent, then appends wait-time text from standbyTimeToWait and canStartAt. It is
 * suspend because it awaits getString for each resource string.
 */
package com.lanrorex.userapp.shared.models.robot

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.and_deliver_to
import belbevex.shared.generated.resources.can_start_in
import belbevex.shared.generated.resources.customer
import belbevex.shared.generated.resources.follow_route
import belbevex.shared.generated.resources.follow_route_variant_2
import belbevex.shared.generated.resources.for_action_intent
import belbevex.shared.generated.resources.go_to_default_location
import belbevex.shared.generated.resources.go_to_entrance_and_standby
import belbevex.shared.generated.resources.go_to_location_name
import belbevex.shared.generated.resources.party_of
import belbevex.shared.generated.resources.pickup_from
import belbevex.shared.generated.resources.repeat_infinite_times
import belbevex.shared.generated.resources.repeat_more_time_s
import belbevex.shared.generated.resources.seat_at
import belbevex.shared.generated.resources.trays
import belbevex.shared.generated.resources.unknown
import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.utility.Utility
import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString

/**
 * Each new task gets a fresh random id, Queued status and the current instant for createdAt and
 * canStartAt unless the caller supplies them. At most one of the args objects is expected to match
 * the action intent.
 */
@Serializable
data class RobotTask(
    var id: String = Utility.generateRandomId(),
    var status: RobotTaskStatus = RobotTaskStatus.Queued,

    @Contextual
    var createdAt: Instant = Utility.getCurrentInstant(),
    val location: Location?,
    val route: Route?,
    val actionIntent : ActionIntent,

    // Task property
    val callCustomerArgs : CallCustomerArgs? = null,
    val pickupDeliverArgs : PickupDeliverArgs? = null,
    val deliverItemArgs : DeliverItemArgs? = null,
    val routeExtras : RouteExtras? = null,
    val standbyTimeToWait : Long? = null,

    val staffMessage : String? = null,

    val disableSeatCustomerAudioInPauseView : Boolean = false,

    @Contextual
    val canStartAt: Instant = Utility.getCurrentInstant(),

    val context:String? = null,
)

fun RobotTask.duplicate() : RobotTask {
    // Only the task content is carried over; all other fields take their defaults
    val task = RobotTask(
        location = this.location,
        route = this.route,
        actionIntent = this.actionIntent,
        callCustomerArgs = this.callCustomerArgs,
        pickupDeliverArgs = this.pickupDeliverArgs,
        deliverItemArgs = this.deliverItemArgs,
        routeExtras = this.routeExtras
    )
    /**
     * A task with no route is returned unchanged; otherwise its route is rebuilt through copy,
     * passing the same backupPointList.
     */
    val route = task.route ?: return task
    return task.copy(route = route.copy(backupPointList = route.backupPointList))
}

suspend fun RobotTask.getDescription(): String {
    // Stays empty when no branch sets it, for example a task whose intent falls to the final else
    // and has neither a location nor a route.
    var descr = ""
    if(actionIntent == ActionIntent.DEFAULT_LOCATION) {
        descr = getString(Res.string.go_to_default_location)
    } else if(actionIntent == ActionIntent.GREET_CUSTOMER) {
        descr = getString(Res.string.go_to_entrance_and_standby)
    } else if(actionIntent == ActionIntent.PICKUP_DELIVER) {
        // The delivery count comes from the size of pickupDeliverArgs.deliveries. When that list
        // or the location is missing, the unknown string is used in its place.
        descr = "${getString(Res.string.pickup_from)} ${location?.name ?: getString(Res.string.unknown)} ${getString(Res.string.and_deliver_to)} ${pickupDeliverArgs?.deliveries?.size ?: getString(Res.string.unknown)} ${getString(Res.string.trays)}"
    } else if(actionIntent == ActionIntent.ROUTE) {
        descr = "${getString(Res.string.follow_route)} ${route?.routeName ?: getString(Res.string.unknown)}"
        if(routeExtras != null) {
            descr += ". "
            // A repeatTimes of -1 means infinite repeats and 1 or more gives a count. Any other
            // value adds no repeat text after the ". " separator.
            if(routeExtras.repeatTimes == -1) {
                descr += getString(Res.string.repeat_infinite_times)
            } else if(routeExtras.repeatTimes >= 1) {
                descr += getString(Res.string.repeat_more_time_s, routeExtras.repeatTimes.toString())
            }
        }
    } else {
        if(location != null) {
            // Each intent not handled above uses this generic form, with the intent's name placed
            // after the location.
            descr = "${getString(Res.string.go_to_location_name)} ${location?.name} ${getString(Res.string.for_action_intent)} ${actionIntent.name}"
            if(actionIntent == ActionIntent.CALL_CUSTOMER && callCustomerArgs != null) {
                descr += ". ${getString(Res.string.customer)}: ${callCustomerArgs?.customerInfo?.name} ${getString(Res.string.party_of)} ${callCustomerArgs?.customerInfo?.count}. ${getString(Res.string.seat_at)} ${callCustomerArgs?.seatLocation?.name}."
            }
        } else if(route != null) {
            descr = "${getString(Res.string.follow_route_variant_2)} ${route?.routeName}"
        }
    }
    // Standby and canStartAt waits are checked separately, so one description can carry two
    // can-start-in phrases.
    this.standbyTimeToWait?.let {
        if(it > 0) {
            descr += ". ${getString(Res.string.can_start_in, Utility.secondsToHoursMinutesSeconds(it))}."
        }
    }
    val currentDateTime = Utility.getCurrentInstant()
    // Whole-second difference. For example, if canStartAt is 90 seconds ahead, 90 is formatted.
    // The default canStartAt equals the creation time, so it gives zero or less and adds nothing.
    val remainingSeconds = canStartAt.epochSeconds - currentDateTime.epochSeconds
    if(remainingSeconds > 0) {
        descr += ". ${getString(Res.string.can_start_in, Utility.secondsToHoursMinutesSeconds(remainingSeconds))}."
    }

    return descr
}
