/*
 * Serializable record linking a customer request to an organization; createdAt is @Contextual, so
 * the Json in use must supply an Instant serializer.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RemotePrint @OptIn(ExperimentalTime::class) constructor(
    val id: String,
    @Contextual
    val createdAt: Instant,
    val customerRequest: CustomerRequest,
    val organizationId: String
)
