package com.lanrorex.userapp.shared.models.robot

import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.utility.Utility
import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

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
