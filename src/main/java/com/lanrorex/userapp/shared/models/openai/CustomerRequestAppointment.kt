package com.lanrorex.userapp.shared.models.openai

import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Appointment-specific metadata for CustomerRequest.
 */
@Serializable
data class CustomerRequestAppointment(
    @Contextual val meetingTimeUtc: Instant? = null,
    val customerTimezone: String? = null,
    val eventTypeUri: String? = null,
    val appointmentIds: List<String>? = null
)
