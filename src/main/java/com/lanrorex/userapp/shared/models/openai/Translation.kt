/*
 * Serializable set of three renderings of one text, all required when decoding.
 */
package com.lanrorex.userapp.shared.models.openai

import kotlinx.serialization.Serializable

@Serializable
data class Translation(
    val translateForCustomer: String,
    val translateForStaff: String,
    val translateToEnglish: String
)
