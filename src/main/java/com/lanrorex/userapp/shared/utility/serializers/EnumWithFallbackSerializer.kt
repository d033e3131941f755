/*
 * Kotlinx serializer that writes an enum as its constant name. When reading, it matches the name
 * case-insensitively and returns the given default for any string that matches no constant.
 * Subclasses pass in the constant array and the default.
 */
package com.lanrorex.userapp.shared.utility.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Ex: @Serializable(with = FoodEnumSerializer::class)
 * data class Food(val name: String, val foodEnum: FoodEnum)
 */
open class EnumWithFallbackSerializer<T: Enum<T>>(
    private val values: Array<T>,
    private val default: T
): KSerializer<T> {

    /**
     * values.first() throws on an empty array, so at least one constant is required.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(values.first()::class.simpleName!!, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): T {
        val decodedString = decoder.decodeString()
        // For example, "red" decodes to RED, and an unknown string such as "purple" decodes to
        // default. If two names differ only by case, the first one in array order wins.
        return (values.find { it.name.equals(decodedString, ignoreCase = true) }) ?: default
    }
}
