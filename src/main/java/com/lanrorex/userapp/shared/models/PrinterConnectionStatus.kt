package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.connected
import belbevex.shared.generated.resources.connecting
import belbevex.shared.generated.resources.connection_interrupted
import belbevex.shared.generated.resources.disconnected
import belbevex.shared.generated.resources.failed

/**
 * Serialized by constant name, so renaming a constant breaks decoding of values stored earlier.
 */
@Serializable
enum class PrinterConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CONNECT_FAIL,
    CONNECT_INTERRUPTED;

    /**
     * Suspends because Compose resource getString is a suspend call; the exhaustive when forces a
     * label for any new constant.
     */
    suspend fun getLabel(): String = when (this) {
        DISCONNECTED -> getString(Res.string.disconnected)

        CONNECTING -> getString(Res.string.connecting)

        CONNECTED -> getString(Res.string.connected)

        CONNECT_FAIL -> getString(Res.string.failed)

        CONNECT_INTERRUPTED -> getString(Res.string.connection_interrupted)
    }
}
