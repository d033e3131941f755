/*
 * Serializable response body that decodes the JSON locations array into a list of Location.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.Location
import kotlinx.serialization.Serializable

@Serializable
data class LocationsResponse(
    val locations: List<Location>
)
