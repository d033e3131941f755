/*
 * Defines the message a client sends and its JSON encoding through the shared Utility.jsonConfig.
 * A required type names the message kind, and every payload field is nullable with a null default,
 * so a sender fills only the fields it needs.
 */
package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.models.quickActions.RunRobotActionRequest
import com.lanrorex.userapp.shared.models.ss.robotSim.RobotSimResponse
import com.lanrorex.userapp.shared.utility.Utility
import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Uses the shared jsonConfig, so encoding options such as whether null defaults are written are
 * set there.
 */
fun SSClientMessage.toJson(): String {
    return Utility.jsonConfig.encodeToString(SSClientMessage.serializer(), this)
}

/**
 * createdAt is Contextual, so the Json config must register an Instant serializer; it defaults to
 * the current instant when each instance is built.
 */
@Serializable
data class SSClientMessage(
    val id : String,
    @Contextual val createdAt : Instant = Utility.getCurrentInstant(),
    val robotId: String? = null,
    val type : SSClientMessageType,
    val failedResponse : String? = null,
    val firebaseMobileRequest : FirebaseMobileRequest? = null,
    val runRobotActionRequest : RunRobotActionRequest? = null,
    val deleteRobotTaskRequest : DeleteRobotTaskRequest? = null,
    val deletePendingTaskRequest: DeletePendingTaskRequest? = null,
    val acknowledgePendingTaskRequest: AcknowledgePendingTaskRequest? = null,
    val robotSimResponse: RobotSimResponse? = null,
    val getPrintsRequest: GetPrintsRequest? = null,
    val updatePrintsLastPrintedRequest: UpdatePrintsLastPrintedRequest? = null
)
