/*
 * Serializable record of a catalog variation ID, a price in cents and selected modifiers; every
 * field may be null.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerRequestItemPos(
    val catalogVariationId: String?,
    val priceCents: Long?,
    val selectedModifiers: List<CustomerRequestItemSelection>?,
)
