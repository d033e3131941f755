/*
 * Lists the states a robot task can be in and gives each one a localized label from the shared
 * Compose string resources. Decoding goes through a fallback serializer kept in the companion
 * object.
 */
package com.lanrorex.userapp.shared.models.robot

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.navigating
import belbevex.shared.generated.resources.paused
import belbevex.shared.generated.resources.queued
import belbevex.shared.generated.resources.running

@Serializable(with = RobotTaskStatus.Companion.Serializer::class)
enum class RobotTaskStatus {
    Queued,
    Navigating,
    Running,
    Paused;

    /**
     * This is a suspend function because Compose's getString loads the text for the current
     * locale. Because the when is exhaustive, adding a new entry will not compile until that entry
     * gets a label.
     */
    suspend fun getLabel(): String = when (this) {
        Queued -> getString(Res.string.queued)
        Navigating -> getString(Res.string.navigating)
        Running -> getString(Res.string.running)
        Paused -> getString(Res.string.paused)
    }

    companion object {
        // An unknown name from the server decodes to Queued instead of failing the whole message.
        object Serializer : EnumWithFallbackSerializer<RobotTaskStatus>(
            values = entries.toTypedArray(),
            default = Queued,
        )
    }
}
