package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

/**
 * Twilio credentials the backend and the robot server hand out with the prints; they authorise the
 * download of a print's call recording.
 */
@Serializable
data class TwAuth(
    val twAccountSid: String,
    val twKeySid: String,
    val twKeySecret: String
)
