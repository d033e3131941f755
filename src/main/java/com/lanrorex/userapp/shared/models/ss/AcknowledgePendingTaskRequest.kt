/*
 * Serializable request holding one pendingTaskId string, which decoding requires because it has no
 * default.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable

@Serializable
data class AcknowledgePendingTaskRequest(val pendingTaskId: String)
