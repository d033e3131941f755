/*
 * Serializable choice of one option value within an option group, with its quantity and price in
 * cents; quantity is the only field that must be present, and name falls back to a default
 * Translation.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.models.openai.Translation
import kotlinx.serialization.Serializable

@Serializable
data class CustomerRequestItemSelection(
    val name: Translation = Translation("", "", ""),
    val optionGroupId: String?,
    val optionValueId: String?,
    val priceCents: Long?,
    val quantity: Int,
)
