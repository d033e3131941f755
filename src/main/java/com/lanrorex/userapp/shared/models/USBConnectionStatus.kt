package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.connected
import belbevex.shared.generated.resources.connecting
import belbevex.shared.generated.resources.disconnected
import belbevex.shared.generated.resources.failed

/**
 * State of a USB device (the app's POS printer, or a robot's light, buttons receiver, RFID scanner
 * or speaker sensor as the robot server reports them). Unknown names decode to DISCONNECTED, so one
 * new state on the robot side does not drop the whole robot.
 */
@Serializable(with = USBConnectionStatus.Companion.Serializer::class)
enum class USBConnectionStatus {
    DISCONNECTED,
    UNAUTHORIZED,
    CONNECTED,
    CONNECTING;

    suspend fun getLabel(): String = when (this) {
        DISCONNECTED -> getString(Res.string.disconnected)
        // The user has not granted access to the device.
        UNAUTHORIZED -> getString(Res.string.failed)
        CONNECTED -> getString(Res.string.connected)
        CONNECTING -> getString(Res.string.connecting)
    }

    companion object {
        object Serializer : EnumWithFallbackSerializer<USBConnectionStatus>(
            values = entries.toTypedArray(),
            default = DISCONNECTED,
        )
    }
}
