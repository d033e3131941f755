/*
 * Serializable client message kinds, encoded by entry name, so renaming an entry changes the value
 * sent on the wire.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable

@Serializable
enum class SSClientMessageType {
    Failed,
    FirebaseMobile,
    GetLocations,
    GetRoutes,
    RunRobotAction,
    GetRobots,
    GetRobot,
    DeleteRobotTask,
    GetPendingTasks,
    DeletePendingTask,
    RobotSimResponse,
    StartNextTask,
    ResetTempDefaultLocation,
    AcknowledgePendingTask,
    GetPrints,
    UpdatePrintsLastPrinted
}
