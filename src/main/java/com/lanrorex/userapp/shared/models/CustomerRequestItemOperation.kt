/*
 * Names the four operations a request item can carry, resolves each to a localized label from the
 * shared string resources, and sends serialization through a fallback serializer instead of the
 * default enum one.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.serializers.EnumWithFallbackSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.add
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.modify
import belbevex.shared.generated.resources.question

@Serializable(with = CustomerRequestItemOperation.Companion.Serializer::class)
enum class CustomerRequestItemOperation {
    ADD, MODIFY, CANCEL, QUESTION;


    /**
     * Suspends because getString is a suspend lookup, so callers need a coroutine.
     */
    @OptIn(ExperimentalResourceApi::class)
    suspend fun getLabel(): String {
        // The when is exhaustive over every entry, so adding a constant fails compilation until it
        // is given a label here.
        return when (this) {
            ADD -> getString(Res.string.add)
            MODIFY -> getString(Res.string.modify)
            CANCEL -> getString(Res.string.cancel)
            QUESTION -> getString(Res.string.question)
        }
    }

    companion object {
        // Unknown values fall back to ADD
        object Serializer : EnumWithFallbackSerializer<CustomerRequestItemOperation>(
            values = CustomerRequestItemOperation.entries.toTypedArray(),
            default = CustomerRequestItemOperation.ADD,
        )
    }

}
