/*
 * Marks a customer request item as orderable or not, decoding through a fallback serializer built
 * from every entry of the enum.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The annotation points at the serializer object nested in the companion, so this enum is always
 * encoded and decoded with that fallback serializer rather than the generated one.
 */
@Serializable(with = CustomerRequestItemType.Companion.Serializer::class)
enum class CustomerRequestItemType {
    ORDERABLE,
    NON_ORDERABLE,
    ;

    companion object {
        // Unknown values decode as ORDERABLE.
        object Serializer : EnumWithFallbackSerializer<CustomerRequestItemType>(
            entries.toTypedArray(),
            ORDERABLE,
        )
    }
}
