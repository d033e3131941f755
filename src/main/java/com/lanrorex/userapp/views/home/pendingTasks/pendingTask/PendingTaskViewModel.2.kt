package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.uesrapp.shared.compose.views.alerts.getFakeLocations
import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.PendingTaskType
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterStatus
import com.lanrorex.userapp.shared.models.RobotStatus
import com.lanrorex.userapp.shared.models.USBConnectionStatus
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.models.robot.Robot
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.robot.RobotTaskStatus
import com.lanrorex.userapp.shared.utility.Utility

/**
 * Arguments are positional, so their order must match the Robot constructor. The location name is
 * null when getFakeLocations() is empty.
 */
fun getFakeRobot(): Robot {
    return Robot(
        "1", "Robot 1", false, false, 20, true, false, 0, 3, RobotStatus.CONNECTED,
        USBConnectionStatus.CONNECTED, USBConnectionStatus.CONNECTED,
        USBConnectionStatus.CONNECTED, USBConnectionStatus.CONNECTED, PrinterConnectionStatus.CONNECTED,
        PrinterStatus.NORMAL, true, null, getFakeLocations().firstOrNull()?.name, null, null, false, null, null
    )
}

/**
 * Each call builds a new Robot through getFakeRobot(). The task is Running with a STANDBY intent
 * and needsHuman set.
 */
fun getFakePendingTask(): PendingTask {
    return PendingTask(
        id = "fake",
        createdAt = Utility.currentInstant,
        robot = getFakeRobot(),
        task = RobotTask(
            id = "1",
            status = RobotTaskStatus.Running,
            time = Utility.currentInstant,
            destination = Location(name = "Table", type = LocationType.TABLE),
            intent = ActionIntent.STANDBY
        ),
        customerRequest = CustomerRequest(
            translation = Translation(
                originalText = "Help me from user app",
                translatedText = "Help me from user app",
                originalLanguage = "Help me from user app"
            ),
            needsHuman = true
        ),
        type = PendingTaskType.GenericRequest
    )
}
