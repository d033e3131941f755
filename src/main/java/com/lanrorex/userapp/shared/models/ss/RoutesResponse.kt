/*
 * Serializable response payload that wraps a list of Route objects.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.reeman.request.model.Route
import kotlinx.serialization.Serializable

@Serializable
data class RoutesResponse(val routes: List<Route>)
