package com.lanrorex.userapp.shared.utility.serializers

import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Accepts ISO-8601 instants without an offset by treating them as UTC.
 * Always serializes to canonical ISO-8601.
 */
object LenientInstantSerializer : KSerializer<Instant> {

    override val descriptor = PrimitiveSerialDescriptor("LenientInstant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant {
        return parse(decoder.decodeString())
    }

    fun parse(raw: String): Instant {
        // Trimming first keeps trailing whitespace from hiding an offset at the end.
        val trimmed = raw.trim()

        // Check if the string already ends with a timezone Z or an offset (e.g., +02:00 or -0500)
        val hasOffset = trimmed.matches(ISO_OFFSET_SUFFIX_REGEX)

        // An input with no offset gets "Z" appended, so it is read as UTC.
        val normalized = if (!hasOffset) trimmed + "Z" else trimmed

        // Invalid input still throws here. Only a missing offset is tolerated.
        return Instant.parse(normalized)
    }

    // Regex pattern to match an ISO offset at the end of a string (e.g. 'Z', '+02:00', '-0500')
    private val ISO_OFFSET_SUFFIX_REGEX = Regex(".*(?:[zZ]|[+-]\\d{2}(?::?\\d{2})?)$")
}
