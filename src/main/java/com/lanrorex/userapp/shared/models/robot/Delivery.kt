/*
 * Serializable delivery record holding translated items, a tray index, a reassignable destination
 * and an optional customer name that defaults to null.
 */
package com.lanrorex.userapp.shared.models.robot

import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.openai.Translation
import kotlinx.serialization.Serializable

@Serializable
data class Delivery(val items: Translation, val trayIndex: Int, var deliveryLocation: Location, val customerName: String? = null)
