/*
 * Serializable pairing of a print's Long ID with the kotlin.time Instant it was last printed.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class UpdatePrintLastPrinted(
    val printId: Long,
    val lastPrintedAt: Instant,
)
