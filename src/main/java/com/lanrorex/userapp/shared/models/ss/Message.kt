/*
 * Holds a title and message text as one serializable data value.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val title: String,
    val message: String
)
