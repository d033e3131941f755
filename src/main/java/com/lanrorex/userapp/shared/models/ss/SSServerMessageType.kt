package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable

/**
 * Serialized by name, so constants must match the other side's spelling exactly.
 */
@Serializable(with = SSServerMessageType.Companion.Serializer::class)
enum class SSServerMessageType {
    Failed,
    Acknowledge,
    RunRobotActionResponse,
    Locations,
    Routes,
    Robots,
    Robot,
    PendingTasks,
    ContactHelp,
    RobotState,
    RobotSimRequest,
    Message,
    Prints,
    ;

    companion object {
        // An unknown name from the server decodes to Acknowledge instead of failing the whole message.
        object Serializer : EnumWithFallbackSerializer<SSServerMessageType>(
            values = entries.toTypedArray(),
            default = Acknowledge,
        )
    }
}
