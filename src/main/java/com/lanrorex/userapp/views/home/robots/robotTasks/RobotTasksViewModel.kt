package com.lanrorex.userapp.views.home.robots.robotTasks

import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.robot.RobotTaskStatus
import com.lanrorex.userapp.shared.utility.Utility

/**
 * Getter, so each read rebuilds 51 tasks and takes a fresh current instant. Only index 0 is
 * Running and every other task is Queued.
 */
val fakeRobotTasks: List<RobotTask> get() = mutableListOf<RobotTask>().apply {
    (0..50).forEach { index ->
        val task = RobotTask(
            "$index",
            if (index == 0) RobotTaskStatus.Running else RobotTaskStatus.Queued,
            Utility.getCurrentInstant(),
            Location(
                "Location $index",
                LocationType.TABLE
            ),
            null,
            ActionIntent.DEFAULT_LOCATION
        )
        add(task)
    }
}
