/*
 * Lists the kinds of location a task can point at, gives each a display label, and reads them from
 * serialized data through a serializer that falls back to a default. getLabel is a suspend
 * function because it loads localized text from the Compose resources, so it has to be called from
 * a coroutine.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer

import kotlinx.serialization.Serializable

import org.jetbrains.compose.resources.getString

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.charge
import belbevex.shared.generated.resources.cleanup
import belbevex.shared.generated.resources.default_location_type
import belbevex.shared.generated.resources.entrance
import belbevex.shared.generated.resources.other
import belbevex.shared.generated.resources.table

@Serializable(with = LocationType.Companion.Serializer::class)
enum class LocationType {
    DEFAULT,
    TABLE,
    ENTRANCE,
    FRONT,
    CLEANING,
    CHARGE,
    OTHER;

    suspend fun getLabel(): String {
        return when (this) {
            DEFAULT -> getString(Res.string.default_location_type)
            TABLE -> getString(Res.string.table)
            ENTRANCE -> getString(Res.string.entrance)
            // FRONT has no string resource here, so its label stays this untranslated literal in
            // every locale.
            FRONT -> "Front"
            CLEANING -> getString(Res.string.cleanup)
            CHARGE -> getString(Res.string.charge)
            OTHER -> getString(Res.string.other)
        }
    }

    companion object {
        // Unknown values decode as OTHER
        object Serializer :
            EnumWithFallbackSerializer<LocationType>(LocationType.entries.toTypedArray(), LocationType.OTHER)
    }
}
