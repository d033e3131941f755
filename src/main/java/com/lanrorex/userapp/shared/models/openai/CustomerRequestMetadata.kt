package com.lanrorex.userapp.shared.models.openai

import kotlinx.serialization.Serializable

/**
 * Metadata container for CustomerRequest.
 * Contains platform-specific metadata.
 */
@Serializable
data class CustomerRequestMetadata(
    val twilio: TwilioMetadata? = null
)
