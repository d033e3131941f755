/*
 * Lists the categories of pending task (hardware faults, a stuck robot, missed pickups, deliveries
 * and calls, location and charging failures, and customer requests) and turns each into a display
 * label. Labels come from generated string resources through the suspending getString, so getLabel
 * must run inside a coroutine. Encoding and decoding go through the nested Serializer named in the
 * class annotation.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import org.jetbrains.compose.resources.getString

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.dine_in_request
import belbevex.shared.generated.resources.generic_request
import belbevex.shared.generated.resources.hardware_button_receiver_issue
import belbevex.shared.generated.resources.hardware_light_issue
import belbevex.shared.generated.resources.hardware_printer_issue
import belbevex.shared.generated.resources.hardware_rfid_reader_issue
import belbevex.shared.generated.resources.hardware_robot_issue
import belbevex.shared.generated.resources.hardware_speaker_sensor_issue
import belbevex.shared.generated.resources.missed_customer_call
import belbevex.shared.generated.resources.missed_delivery
import belbevex.shared.generated.resources.order_takeout_request
import belbevex.shared.generated.resources.pick_up_request
import belbevex.shared.generated.resources.pickup_unfulfilled
import belbevex.shared.generated.resources.robot_location_not_found
import belbevex.shared.generated.resources.stuck_at_location

import kotlinx.serialization.Serializable

/**
 * The with argument names the companion's nested object, so renaming or moving Serializer must be
 * matched here.
 */
@Serializable(with = PendingTaskType.Companion.Serializer::class)
enum class PendingTaskType {
    /**
     * Entries travel by name, so renaming one changes what the server must send, and any older
     * name decodes to GenericRequest.
     */
    HardwareRobotIssue,
    HardwareButtonIssue,
    HardwareLightIssue,
    HardwareSpeakerSensorIssue,
    HardwareRfidReaderIssue,
    HardwarePrinterIssue,

    StuckAtLocation,

    MissedPickup,
    MissedDelivery,
    MissedCustomerCall,

    RobotLocationNotFound,
    RobotChargingFailed,


    DineInRequest,
    PickUpRequest,
    OrderTakeoutRequest,
    /**
     * GenericRequest is also the decode fallback below, so removing or renaming it breaks the
     * Serializer.
     */
    GenericRequest;

    /**
     * The when has no else branch, so it covers every entry and adding a new entry without a label
     * fails to compile.
     */
    suspend fun getLabel(): String {
        return when (this) {
            HardwareRobotIssue -> getString(Res.string.hardware_robot_issue)
            // The resource name for this entry differs from the entry name, so search by resource
            // when changing the text.
            HardwareButtonIssue -> getString(Res.string.hardware_button_receiver_issue)
            HardwareLightIssue -> getString(Res.string.hardware_light_issue)
            HardwareSpeakerSensorIssue -> getString(Res.string.hardware_speaker_sensor_issue)
            HardwareRfidReaderIssue -> getString(Res.string.hardware_rfid_reader_issue)
            HardwarePrinterIssue -> getString(Res.string.hardware_printer_issue)


            StuckAtLocation -> getString(Res.string.stuck_at_location)
            // MissedPickup reads the pickup_unfulfilled resource, not a resource named after the
            // entry.
            MissedPickup -> getString(Res.string.pickup_unfulfilled)
            MissedDelivery -> getString(Res.string.missed_delivery)


            MissedCustomerCall -> getString(Res.string.missed_customer_call)
            RobotLocationNotFound -> getString(Res.string.robot_location_not_found)

            // A fixed literal rather than a resource lookup, so this label reads the same in every
            // locale.
            RobotChargingFailed -> "Robot charging failed"

            DineInRequest -> getString(Res.string.dine_in_request)
            PickUpRequest -> getString(Res.string.pick_up_request)
            OrderTakeoutRequest -> getString(Res.string.order_takeout_request)
            GenericRequest -> getString(Res.string.generic_request)
        }
    }

    companion object {
        // An unknown name from the server decodes to GenericRequest instead of failing the whole message.
        object Serializer : EnumWithFallbackSerializer<PendingTaskType>(
            values = entries.toTypedArray(),
            default = GenericRequest,
        )
    }
}
