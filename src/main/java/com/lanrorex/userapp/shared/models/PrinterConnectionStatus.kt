/*
 * Models a printer's connection state as a serializable enum whose names travel in messages, and
 * turns each state into a localized display label read from Compose string resources.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.connected
import belbevex.shared.generated.resources.connecting
import belbevex.shared.generated.resources.connection_interrupted
import belbevex.shared.generated.resources.disconnected
import belbevex.shared.generated.resources.failed

/**
 * Routes encoding and decoding through the companion Serializer instead of the default enum
 * serializer.
 */
@Serializable(with = PrinterConnectionStatus.Companion.Serializer::class)
enum class PrinterConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CONNECT_FAIL,
    CONNECT_INTERRUPTED;

    /**
     * Suspends because getString is a suspend function; the exhaustive when forces a label for any
     * new state, and CONNECT_FAIL reuses the generic failed string.
     */
    suspend fun getLabel(): String = when (this) {
        DISCONNECTED -> getString(Res.string.disconnected)

        CONNECTING -> getString(Res.string.connecting)

        CONNECTED -> getString(Res.string.connected)

        CONNECT_FAIL -> getString(Res.string.failed)

        CONNECT_INTERRUPTED -> getString(Res.string.connection_interrupted)
    }

    companion object {
        // An unknown name from the server decodes to DISCONNECTED instead of failing the whole message.
        object Serializer : EnumWithFallbackSerializer<PrinterConnectionStatus>(
            values = entries.toTypedArray(),
            default = DISCONNECTED,
        )
    }
}
