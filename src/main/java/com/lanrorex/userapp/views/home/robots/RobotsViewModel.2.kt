package com.lanrorex.userapp.views.home.robots

import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterStatus
import com.lanrorex.userapp.shared.models.RobotStatus
import com.lanrorex.userapp.shared.models.USBConnectionStatus
import com.lanrorex.userapp.shared.models.robot.Robot

/**
 * Getter, so every read builds a new list of 51 robots (indices 0 through 50). Even indices are
 * CONNECTED and odd ones DISCONNECTED. Arguments are positional and must follow the Robot
 * constructor order.
 */
val fakeRobots: List<Robot> get() = mutableListOf<Robot>().apply {
    (0..50).forEach { index ->
        val robot = Robot(
            "${index}",
            "Robot $index",
            false,
            false,
            index * 2,
            true,
            false,
            0,
            index * 3,
            if (index % 2 == 0) RobotStatus.CONNECTED else RobotStatus.DISCONNECTED,
            USBConnectionStatus.CONNECTED,
            USBConnectionStatus.CONNECTED,
            USBConnectionStatus.CONNECTED,
            USBConnectionStatus.CONNECTED,
            PrinterConnectionStatus.CONNECTED,
            PrinterStatus.NORMAL,
            true,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
        )
        add(robot)
    }
}
