/*
 * Serializable holder for customer request items and an optional split-bill translation; missing
 * fields decode to an empty list and null.
 */
package com.lanrorex.userapp.shared.models.openai

import com.lanrorex.userapp.shared.models.CustomerRequestItem
import kotlinx.serialization.Serializable

@Serializable
data class RequestItems(
    val items: List<CustomerRequestItem> = emptyList(),
    val splitBill: Translation? = null
)
