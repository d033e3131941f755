package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable

/**
 * Serialized by name, so constants must match the other side's spelling exactly.
 */
@Serializable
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
}
