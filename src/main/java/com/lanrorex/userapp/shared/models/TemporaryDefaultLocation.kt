/*
 * Serializable pairing of a location and action intent with the instant it expires.
 */
package com.lanrorex.userapp.shared.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class TemporaryDefaultLocation(
    val location: Location,
    val actionIntent: ActionIntent,
    val expiresAt: Instant
)
