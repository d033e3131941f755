package com.lanrorex.userapp.shared.models.openai

import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.robot.CustomerInfo
import com.lanrorex.userapp.shared.models.robot.CustomerInfoType
import com.lanrorex.userapp.shared.utility.Utility
import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Class representing a request from a customer
 */
@Serializable
data class CustomerRequest(
    @Contextual val createdAt: Instant = Utility.getCurrentInstant(),
    val requestItems: RequestItems = RequestItems(),
    val customerInfo: CustomerInfo? = null,
    val appointment: CustomerRequestAppointment? = null,
    val summary: Translation,
    val context: String = summary.translateToEnglish,
    val lastLocation: Location? = null,
    val locationRequestShouldBeSentTo: Location? = null,
    val targetLocation: Location? = null,
    val requiresStaff: Boolean = requestItems.items.any { it.type == CustomerRequestItemType.NON_ORDERABLE } ||
            customerInfo?.requestType in setOf(
        CustomerInfoType.DineIn,
        CustomerInfoType.PickUp,
        CustomerInfoType.OrderTakeout,
        CustomerInfoType.CreateAppointment,
        CustomerInfoType.CheckAppointmentAvailability,
        CustomerInfoType.GetAppointments,
        CustomerInfoType.UpdateAppointment,
        CustomerInfoType.CancelOrder,
        CustomerInfoType.CancelAppointment,
        CustomerInfoType.Voicemail,
        CustomerInfoType.SupportRequest
    ),
    val metadata: CustomerRequestMetadata? = null
)
