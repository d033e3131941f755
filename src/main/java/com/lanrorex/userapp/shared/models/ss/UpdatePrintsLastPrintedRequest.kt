/*
 * Serializable wrapper carrying a list of UpdatePrintLastPrinted entries, each pairing a print ID
 * with a timestamp.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePrintsLastPrintedRequest(
    val prints: List<UpdatePrintLastPrinted>,
)
