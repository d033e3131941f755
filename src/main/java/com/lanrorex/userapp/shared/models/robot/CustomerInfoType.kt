/*
 * Classifies a customer request into one of a fixed set of kinds and turns each kind into a
 * localized label. Decoding goes through a custom serializer in the companion, which is given
 * every entry and uses Other as its fallback. Label lookup suspends, so it must run inside a
 * coroutine, while the appointment-create flag is a plain synchronous check.
 */
package com.lanrorex.userapp.shared.models.robot

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel_appointment
import belbevex.shared.generated.resources.cancel_order
import belbevex.shared.generated.resources.check_appointment_availability
import belbevex.shared.generated.resources.create_appointment
import belbevex.shared.generated.resources.delivery
import belbevex.shared.generated.resources.dine_in
import belbevex.shared.generated.resources.get_appointments
import belbevex.shared.generated.resources.other
import belbevex.shared.generated.resources.pick_up
import belbevex.shared.generated.resources.order_takeout
import belbevex.shared.generated.resources.support_request
import belbevex.shared.generated.resources.update_appointment
import belbevex.shared.generated.resources.voicemail

/**
 * Points serialization at the companion's Serializer instead of the plugin-generated one, so the
 * fallback applies wherever this enum appears in a serialized model.
 */
@Serializable(CustomerInfoType.Companion.Serializer::class)
enum class CustomerInfoType {
    DineIn,
    PickUp,
    OrderTakeout,
    Delivery,
    CreateAppointment,
    CheckAppointmentAvailability,
    GetAppointments,
    UpdateAppointment,
    CancelOrder,
    CancelAppointment,
    Voicemail,
    SupportRequest,
    Other;

    /**
     * Matches only CreateAppointment, so every other entry, UpdateAppointment included, yields
     * false.
     */
    val isAppointmentCreateLike: Boolean
        get() = this == CreateAppointment

    /**
     * The when has no else branch, so adding an entry without a matching label fails to compile.
     */
    suspend fun getLabel(): String {
        return when (this) {
            DineIn -> getString(Res.string.dine_in)
            PickUp -> getString(Res.string.pick_up)
            OrderTakeout -> getString(Res.string.order_takeout)
            Delivery -> getString(Res.string.delivery)

            CreateAppointment -> getString(Res.string.create_appointment)
            CheckAppointmentAvailability -> getString(Res.string.check_appointment_availability)
            GetAppointments -> getString(Res.string.get_appointments)
            UpdateAppointment -> getString(Res.string.update_appointment)

            CancelOrder -> getString(Res.string.cancel_order)
            CancelAppointment -> getString(Res.string.cancel_appointment)

            Voicemail -> getString(Res.string.voicemail)
            SupportRequest -> getString(Res.string.support_request)

            Other -> getString(Res.string.other)
        }
    }

    /**
     * entries.toTypedArray() is evaluated when the object is initialized, so newly added entries
     * are included without edits here.
     */
    companion object {
        // Unknown values decode to Other
        object Serializer :
            EnumWithFallbackSerializer<CustomerInfoType>(
                entries.toTypedArray(),
                Other,
            )
    }
}
