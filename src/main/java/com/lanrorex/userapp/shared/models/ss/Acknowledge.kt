/*
 * Serializable flag whose acknowledged field defaults to true when absent during decoding.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable

@Serializable
data class Acknowledge(val acknowledged: Boolean = true)
