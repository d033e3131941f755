/*
 * Lists the kinds of quick action, and routes their serialization through a fallback serializer
 * that is given every entry plus UNKNOWN.
 */
package com.lanrorex.userapp.shared.models.quickActions

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable

@Serializable(with = QuickActionType.Companion.Serializer::class)
enum class QuickActionType {
    GO_TO_DEFAULT,
    GO_TO_ENTRANCE_AND_STANDBY,
    GO_TO_ENTRANCE_TO_SEAT_CUSTOMER,
    SHOW_CUSTOMER_SEAT,
    GO_TO_TABLE_TO_TAKE_ORDER,
    GO_TO_TABLE_TO_CHECK_CUSTOMER,
    GO_TO_TABLE_WITH_MESSAGE,
    GO_TO_LOCATION_TO_DELIVER,
    PICKUP_AND_DELIVER,
    GO_TO_LOCATION_TO_CLEANUP,
    GO_TO_CLEANING_LOCATION,
    GO_TO_LOCATION_AND_STANDBY,
    ROUTE,
    KIOSK,
    /**
     * UNKNOWN is passed as the serializer's fallback and is left out of defaultQuickActions.
     */
    UNKNOWN;

    companion object {
        /**
         * Receives all entries, UNKNOWN included, in declaration order.
         */
        object Serializer : EnumWithFallbackSerializer<QuickActionType>(
            entries.toTypedArray(),
            UNKNOWN
        )
    }
}
