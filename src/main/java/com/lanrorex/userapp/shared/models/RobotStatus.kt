package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.connected
import belbevex.shared.generated.resources.disconnected

@Serializable
enum class RobotStatus {
    /**
     * Entries serialize by name, so renaming one breaks stored values.
     */
    DISCONNECTED,
    CONNECTED,
    ;

    /**
     * Suspends because Compose resource strings load asynchronously.
     */
    suspend fun getLabel(): String = when (this) {
        DISCONNECTED -> getString(Res.string.disconnected)
        CONNECTED -> getString(Res.string.connected)
    }
}
