/*
 * Lists the task intents a robot can carry out, and tags each one with the Role it belongs to. A
 * suspend lookup maps every intent to a user-facing description, mostly taken from the generated
 * Compose string resources. Serialization is routed through a nested Serializer object built on
 * EnumWithFallbackSerializer. That serializer receives the full entry array and DEFAULT_LOCATION.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.called_for_help
import belbevex.shared.generated.resources.deliver_to_location_only
import belbevex.shared.generated.resources.go_to_cleaning_location
import belbevex.shared.generated.resources.go_to_default_location
import belbevex.shared.generated.resources.go_to_entrance_and_standby
import belbevex.shared.generated.resources.go_to_entrance_to_seat_customer
import belbevex.shared.generated.resources.go_to_location_and_standby
import belbevex.shared.generated.resources.go_to_location_to_pickup_dishes
import belbevex.shared.generated.resources.go_to_table_to_check_on_customer
import belbevex.shared.generated.resources.go_to_table_to_take_order
import belbevex.shared.generated.resources.help_customer_at_table
import belbevex.shared.generated.resources.kiosk
import belbevex.shared.generated.resources.pickup_and_deliver_to_table
import belbevex.shared.generated.resources.route
import belbevex.shared.generated.resources.show_customer_to_their_table
import belbevex.shared.generated.resources.title_notify_pending_tasks_view

/**
 * Serialization goes through the companion's Serializer rather than the default enum serializer,
 * so values are handled by EnumWithFallbackSerializer.
 */
@Serializable(with = ActionIntent.Companion.Serializer::class)
enum class ActionIntent(val role: Role) {
    DEFAULT_LOCATION(Role.OTHER),
    STANDBY(Role.OTHER),
    CALLED_FOR_STANDBY(Role.OTHER),
    NOTIFY_PENDING_TASK(Role.OTHER),

    GREET_CUSTOMER(Role.SERVER),
    CALLED_FOR_GREET_CUSTOMER(Role.SERVER),
    CALL_CUSTOMER(Role.SERVER),
    SEAT_CUSTOMER(Role.SERVER),
    TAKE_ORDER(Role.SERVER),
    CHECK_ON_CUSTOMER(Role.SERVER),
    MESSAGE_FROM_STAFF(Role.SERVER),
    CALLED_FOR_SERVICE(Role.SERVER),

    DELIVER(Role.DELIVERY),
    PICKUP_DELIVER(Role.DELIVERY),

    CLEANUP(Role.CLEANUP),
    CLEANING_LOCATION(Role.CLEANUP),

    /**
     * These entries are declared after the cleanup group but carry Role.OTHER, so declaration
     * order does not reflect role.
     */
    ROUTE(Role.OTHER),
    KIOSK(Role.OTHER),
    WAIT_FOR_MISSED_DELIVERY_AT_PICKUP(Role.OTHER);

    /**
     * Suspends because Compose resource getString is a suspend call. The when has no else branch,
     * so adding an entry fails to compile until a description is given here. Some intents share
     * text: STANDBY and CALLED_FOR_STANDBY both resolve go_to_location_and_standby, and the two
     * greet intents both resolve go_to_entrance_and_standby.
     */
    suspend fun getDescription(): String = when (this) {
        DEFAULT_LOCATION -> getString(Res.string.go_to_default_location)
        STANDBY -> getString(Res.string.go_to_location_and_standby)
        CALLED_FOR_STANDBY -> getString(Res.string.go_to_location_and_standby)
        NOTIFY_PENDING_TASK -> getString(Res.string.title_notify_pending_tasks_view)
        GREET_CUSTOMER -> getString(Res.string.go_to_entrance_and_standby)
        CALLED_FOR_GREET_CUSTOMER -> getString(Res.string.go_to_entrance_and_standby)
        CALL_CUSTOMER -> getString(Res.string.go_to_entrance_to_seat_customer)
        SEAT_CUSTOMER -> getString(Res.string.show_customer_to_their_table)
        TAKE_ORDER -> getString(Res.string.go_to_table_to_take_order)
        CHECK_ON_CUSTOMER -> getString(Res.string.go_to_table_to_check_on_customer)
        MESSAGE_FROM_STAFF -> getString(Res.string.help_customer_at_table)
        CALLED_FOR_SERVICE -> getString(Res.string.called_for_help)
        PICKUP_DELIVER -> getString(Res.string.pickup_and_deliver_to_table)
        DELIVER -> getString(Res.string.deliver_to_location_only)
        CLEANUP -> getString(Res.string.go_to_location_to_pickup_dishes)
        CLEANING_LOCATION -> getString(Res.string.go_to_cleaning_location)
        ROUTE -> getString(Res.string.route)
        KIOSK -> getString(Res.string.kiosk)
        // This one description is a fixed English literal and is returned unchanged whatever the
        // locale.
        WAIT_FOR_MISSED_DELIVERY_AT_PICKUP -> "Wait for missed delivery at pickup location"
    }

    companion object {
        /**
         * Gets ActionIntent.entries as an array plus DEFAULT_LOCATION, so every declared intent is
         * covered without listing names by hand.
         */
        object Serializer :
            EnumWithFallbackSerializer<ActionIntent>(ActionIntent.entries.toTypedArray(), DEFAULT_LOCATION)
    }
}
