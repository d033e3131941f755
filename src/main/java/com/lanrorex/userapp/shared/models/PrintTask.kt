/*
 * Immutable serializable record of one print job: the request number and customer request are
 * required, while the lifecycle timestamps and remote identifiers default to null, so updates go
 * through copy().
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.utility.Utility
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * The Instant fields need a contextual serializer registered; a missing id or createdAt, even when
 * decoding, is filled by Utility at construction.
 */
@Serializable
data class PrintTask @OptIn(ExperimentalTime::class) constructor(
    val id: Long = Utility.generateRandomNumber(),
    @Contextual val createdAt: Instant = Utility.getCurrentInstant(),
    val requestNumber: Int,
    val customerRequest: CustomerRequest,
    @Contextual val lastPrintedAt: Instant? = null,
    @Contextual val viewedAt: Instant? = null,
    @Contextual val cancelledAt: Instant? = null,
    val robotServiceName: String? = null,
    val remotePrintId: String? = null,
    val organizationId: String? = null,
)
