/*
 * Serializable line of a customer request pairing an operation, type and quantity with a
 * translated item name; notes, billedTo and pos default to null when absent.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.models.openai.Translation
import kotlinx.serialization.Serializable

@Serializable
data class CustomerRequestItem(
    val operation: CustomerRequestItemOperation,
    val type: CustomerRequestItemType,
    val itemName: Translation,
    val notes: Translation? = null,
    val quantity: Int,
    val billedTo: String? = null,
    val pos: CustomerRequestItemPos? = null
)
