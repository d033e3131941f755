/*
 * Three priority levels, encoded and decoded through a fallback serializer instead of the plain
 * enum one.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable

@Serializable(with = Priority.Companion.Serializer::class)
enum class Priority {
    NORMAL,
    HIGH,
    IMMEDIATE;

    companion object {
        /**
         * NORMAL is given as the fallback entry, as UNKNOWN is for PrinterStatus.
         */
        object Serializer : EnumWithFallbackSerializer<Priority>(
            entries.toTypedArray(),
            NORMAL
        )
    }
}
