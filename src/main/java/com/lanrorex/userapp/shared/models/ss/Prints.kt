/*
 * Pairs a nullable TwAuth value with a list of print tasks, serializable together as one payload.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.TwAuth
import kotlinx.serialization.Serializable

@Serializable
data class Prints(
    val auth: TwAuth?,
    val prints: List<PrintTask>)
