package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cover_open
import belbevex.shared.generated.resources.normal
import belbevex.shared.generated.resources.paper_empty
import belbevex.shared.generated.resources.send_fail
import belbevex.shared.generated.resources.unknown

@Serializable
enum class PrinterStatus {
    /**
     * Serialized by constant name, so renaming a constant breaks stored or received values.
     */
    UNKNOWN, NORMAL, COVER_OPEN, PAPER_EMPTY, SEND_FAIL;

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
    }
}
