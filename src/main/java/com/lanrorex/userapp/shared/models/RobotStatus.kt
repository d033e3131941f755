/*
 * Defines the two robot connection states, each with a localized label, and routes serialization
 * through a serializer with a fallback entry.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.connected
import belbevex.shared.generated.resources.disconnected

@Serializable(with = RobotStatus.Companion.Serializer::class)
enum class RobotStatus {
    DISCONNECTED,
    CONNECTED,
    ;

    /**
     * Suspends because getString loads the resource; the when has no else, so any new entry needs
     * its own branch here.
     */
    suspend fun getLabel(): String = when (this) {
        DISCONNECTED -> getString(Res.string.disconnected)
        CONNECTED -> getString(Res.string.connected)
    }

    companion object {
        // An unknown name from the server decodes to DISCONNECTED instead of failing the whole message.
        object Serializer : EnumWithFallbackSerializer<RobotStatus>(
            values = entries.toTypedArray(),
            default = DISCONNECTED,
        )
    }
}
