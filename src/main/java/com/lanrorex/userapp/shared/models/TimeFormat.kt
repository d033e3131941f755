/*
 * Serializable clock-format choice whose display label is read from generated Compose string
 * resources.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources._12_hour
import belbevex.shared.generated.resources._24_hour

@Serializable
enum class TimeFormat {
    TWELVE_HOUR,
    TWENTY_FOUR_HOUR;

    /**
     * Suspends because getString loads the text for the current locale; the when has no else, so a
     * new entry without a label fails to compile.
     */
    suspend fun getLabel(): String {
        return when (this) {
            TWELVE_HOUR -> getString(Res.string._12_hour)
            TWENTY_FOUR_HOUR -> getString(Res.string._24_hour)
        }
    }
}
