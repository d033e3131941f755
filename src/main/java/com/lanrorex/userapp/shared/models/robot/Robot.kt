/*
 * Holds one immutable snapshot of a robot's state: battery and charging figures, the connection
 * status of the robot and of each attached device, printer and network state, and location and
 * route details. A changed state is a new instance, built for example with the data class's
 * generated copy.
 */
package com.lanrorex.userapp.shared.models.robot

import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterStatus
import com.lanrorex.userapp.shared.models.RobotStatus
import com.lanrorex.userapp.shared.models.TemporaryDefaultLocation
import com.lanrorex.userapp.shared.models.USBConnectionStatus
import kotlinx.serialization.Serializable

/**
 * No property declares a default, so the generated serializer treats every one as a required
 * field, and the nullable location and route fields accept null. Every nested type must itself be
 * serializable for this annotation to compile.
 */
@Serializable
data class Robot(
    val id: String,
    val name: String,
    val emergencyStopPressed: Boolean,
    val isCharging: Boolean,
    val battery: Int,
    val isBatteryLow: Boolean,
    val isBatteryNearLow: Boolean,
    val androidBattery: Int,
    val numberOfTasks: Int,
    val robotConnectionStatus: RobotStatus,
    val lightConnectionStatus: USBConnectionStatus,
    val buttonsReceiverConnectionStatus: USBConnectionStatus,
    val rfidScannerConnectionStatus: USBConnectionStatus,
    val speakerSensorConnectionStatus: USBConnectionStatus,
    val printerConnectionStatus: PrinterConnectionStatus,
    val printerStatus: PrinterStatus,
    val hasNetwork: Boolean,
    val lastLocation: String?,
    val currentLocation: String?,
    val targetLocation: String?,
    val currentRoute: Route?,
    val showRecalibratePositionAlert: Boolean,
    val defaultLocation: Location?,
    val temporaryDefaultLocation: TemporaryDefaultLocation?,
)
