/*
 * Serializable three-state client connection status whose display labels come from Compose string
 * resources.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.connected
import belbevex.shared.generated.resources.connecting
import belbevex.shared.generated.resources.disconnected

@Serializable
enum class SSClientConnectionStatusEnum {
    DISCONNECTED,
    CONNECTING,
    CONNECTED;

    /**
     * Suspends because Compose getString loads the resource asynchronously; the exhaustive when
     * means a new entry will not compile until it is given a label.
     */
    suspend fun getLabel(): String {
        return when (this) {
            DISCONNECTED -> getString(Res.string.disconnected)
            CONNECTING -> getString(Res.string.connecting)
            CONNECTED -> getString(Res.string.connected)
        }
    }
}
