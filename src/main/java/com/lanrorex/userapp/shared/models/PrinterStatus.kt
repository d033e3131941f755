package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cover_open
import belbevex.shared.generated.resources.normal
import belbevex.shared.generated.resources.paper_empty
import belbevex.shared.generated.resources.send_fail
import belbevex.shared.generated.resources.unknown

@Serializable(with = PrinterStatus.Companion.Serializer::class)
enum class PrinterStatus {
    /**
     * Serialized by constant name, so renaming a constant breaks stored or received values.
     */
    UNKNOWN, NORMAL, COVER_OPEN, PAPER_EMPTY, SEND_FAIL,
    // States a robot's own printer reports (Robot.printerStatus).
    OVER_HEAT, PAPER_JAM, PARSER_ERROR, PARSER_THROW;

    /**
     * Suspends because resource strings load asynchronously; the exhaustive when forces a label
     * for any new constant.
     */
    suspend fun getLabel(): String = when (this) {
        UNKNOWN -> getString(Res.string.unknown)
        NORMAL -> getString(Res.string.normal)
        COVER_OPEN -> getString(Res.string.cover_open)
        PAPER_EMPTY -> getString(Res.string.paper_empty)
        SEND_FAIL -> getString(Res.string.send_fail)
        // No string resource exists for the robot-side states; their names are shown as words.
        OVER_HEAT, PAPER_JAM, PARSER_ERROR, PARSER_THROW -> name.lowercase().replace('_', ' ')
    }

    companion object {
        // An unknown name from the server decodes to UNKNOWN instead of failing the whole message.
        object Serializer : EnumWithFallbackSerializer<PrinterStatus>(
            values = entries.toTypedArray(),
            default = UNKNOWN,
        )
    }
}
