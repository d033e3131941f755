/*
 * Lists route repeat modes, maps each to a localized label, and serializes through a fallback
 * serializer so that unrecognized names still decode.
 */
package com.lanrorex.userapp.shared.models.robot

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.infinite
import belbevex.shared.generated.resources.none
import belbevex.shared.generated.resources.repeat

@Serializable(with = RouteRepeatType.Companion.Serializer::class)
enum class RouteRepeatType {
    None,
    Repeat,
    Infinite;

    /**
     * Suspends because the Compose resources getString loads text for the current locale; the
     * exhaustive when needs a branch for every new entry.
     */
    suspend fun getLabel(): String = when (this) {
        None -> getString(Res.string.none)
        Repeat -> getString(Res.string.repeat)
        Infinite -> getString(Res.string.infinite)
    }

    companion object {
        // Unknown values decode to None
        object Serializer : EnumWithFallbackSerializer<RouteRepeatType>(
            entries.toTypedArray(),
            None,
        )
    }
}
