/*
 * Turns a JSON object string into a flat string map. Null, blank, malformed or non-object input
 * yields an empty map, and parse failures are logged.
 */
package com.lanrorex.userapp.shared.notification

import io.github.aakira.napier.Napier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object JPushExtrasParser {
    fun parse(raw: String?): Map<String, String> {
        if (raw.isNullOrBlank()) return emptyMap()

        return runCatching {
            val root = Json.parseToJsonElement(raw)
            if (root !is JsonObject) return@runCatching emptyMap()

            // Primitives give their content and nested values give their JSON text:
            // {"a":"x","b":{"c":1}} gives a=x and b={"c":1}.
            root.entries
                .associate { (key, value) ->
                    key to ((value as? JsonPrimitive)?.content ?: value.toString())
                }
        }.onFailure { throwable ->
            Napier.w("Failed to parse JPush extras: ${throwable.message}")
        }.getOrElse { emptyMap() }
    }
}
