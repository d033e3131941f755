/*
 * Carries the arguments for a delivery task, and every field has a default, so absent JSON fields
 * still decode.
 */
package com.lanrorex.userapp.shared.models.robot

import com.lanrorex.userapp.shared.models.Location
import kotlinx.serialization.Serializable

@Serializable
data class DeliverItemArgs(
    val selectedTrays: List<Int> = emptyList(),
    val customerName: String? = null,
    val pickupLocation: Location? = null,
)
