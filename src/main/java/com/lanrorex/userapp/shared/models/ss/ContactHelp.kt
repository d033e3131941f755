/*
 * Wraps one PendingTask as a kotlinx.serialization payload under the single key pendingTask.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.PendingTask
import kotlinx.serialization.Serializable

@Serializable
data class ContactHelp(
    val pendingTask: PendingTask
)
