/*
 * Serializable robot call arguments: customer info plus a seat location, which stays reassignable
 * because it is a var.
 */
package com.lanrorex.userapp.shared.models.robot

import com.lanrorex.userapp.shared.models.Location
import kotlinx.serialization.Serializable

@Serializable
data class CallCustomerArgs(
    val customerInfo: CustomerInfo,
    var seatLocation: Location
)
