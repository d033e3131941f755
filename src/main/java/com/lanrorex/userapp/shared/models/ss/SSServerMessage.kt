/*
 * Defines the message a server sends and its JSON encoding with the shared Utility.jsonConfig. A
 * required type names the message kind, and every payload field is nullable with a null default,
 * so only the relevant ones are set.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.ss.robotSim.RobotSimRequest
import com.lanrorex.userapp.shared.utility.Utility
import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Mirrors the client's toJson, so messages in both directions use one Json configuration.
 */
fun SSServerMessage.toJson(): String {
    return Utility.jsonConfig.encodeToString(SSServerMessage.serializer(), this)
}

/**
 * createdAt is Contextual and defaults to the current instant, so a decoded message that lacks the
 * field takes the receiver's time.
 */
@Serializable
data class SSServerMessage(
    val id: String,
    @Contextual
    val createdAt: Instant = Utility.getCurrentInstant(),
    val type: SSServerMessageType,
    val failedResponse: String? = null,
    val acknowledge: Acknowledge? = null,
    val runRobotActionResponse: RunRobotActionResponse? = null,
    val locationsResponse: LocationsResponse? = null,
    val routesResponse: RoutesResponse? = null,
    val robotsResponse: RobotsResponse? = null,
    val robotResponse: RobotResponse? = null,
    val pendingTasksResponse: PendingTasksResponse? = null,
    val contactHelp: ContactHelp? = null,
    val robotState: RobotState? = null,
    val robotSimRequest: RobotSimRequest? = null,
    val message: Message? = null,
    val prints: Prints? = null
)
