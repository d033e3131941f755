/*
 * Lists robot roles, each with a localized description. Text becomes a Role in two lenient ways:
 * the serializer for decoded messages and safeValueOf for plain strings. Both give OTHER when
 * nothing matches, so bad input never throws.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cleanup_e_g_go_to_location_to_pick_up_dishes
import belbevex.shared.generated.resources.delivery_e_g_deliver_food_packages
import belbevex.shared.generated.resources.other_i_e_everything_else
import belbevex.shared.generated.resources.server_e_g_take_customer_orders

@Serializable(with = Role.Companion.Serializer::class)
enum class Role {
    /**
     * OTHER is the fallback for both the serializer and safeValueOf, so removing or renaming it
     * changes decoding.
     */
    OTHER,
    SERVER,
    DELIVERY,
    CLEANUP,
    ;

    suspend fun getDescription(): String = when (this) {
        OTHER -> getString(Res.string.other_i_e_everything_else)
        SERVER -> getString(Res.string.server_e_g_take_customer_orders)
        DELIVERY -> getString(Res.string.delivery_e_g_deliver_food_packages)
        CLEANUP -> getString(Res.string.cleanup_e_g_go_to_location_to_pick_up_dishes)
    }

    companion object {
        object Serializer : EnumWithFallbackSerializer<Role>(
            values = Role.entries.toTypedArray(),
            default = OTHER,
        )

        /**
         * Compares names case-insensitively, so "delivery" gives DELIVERY, while an empty or
         * unknown string gives OTHER instead of the exception valueOf would throw.
         */
        fun safeValueOf(value: String): Role =
            Role.entries.find { it.name.equals(value, ignoreCase = true) } ?: OTHER
    }
}
