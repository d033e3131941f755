/*
 * Serializable wrapper that carries a list of deliveries as one argument object.
 */
package com.lanrorex.userapp.shared.models.robot

import kotlinx.serialization.Serializable

@Serializable
data class PickupDeliverArgs(val deliveries: List<Delivery>)
