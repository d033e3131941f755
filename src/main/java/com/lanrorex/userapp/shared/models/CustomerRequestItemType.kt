package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CustomerRequestItemType.Companion.Serializer::class)
enum class CustomerRequestItemType {
    ORDERABLE,
    NON_ORDERABLE,
    ;

    companion object {
        /**
         * Returns the same fallback serializer the annotation names, so explicit serializer()
         * calls also decode unknown values as ORDERABLE.
         */
        fun serializer(): KSerializer<CustomerRequestItemType> = Serializer

        // Unknown values decode as ORDERABLE.
        object Serializer : EnumWithFallbackSerializer<CustomerRequestItemType>(
            entries.toTypedArray(),
            ORDERABLE,
        )
    }
}
