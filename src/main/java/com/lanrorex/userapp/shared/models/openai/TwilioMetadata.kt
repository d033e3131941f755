/*
 * Serializable holder for one recording SID, which is null when absent from the input.
 */
package com.lanrorex.userapp.shared.models.openai

import kotlinx.serialization.Serializable

@Serializable
data class TwilioMetadata(
    val recordingSid: String? = null,
)
