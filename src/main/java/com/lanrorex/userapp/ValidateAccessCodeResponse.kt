/*
 * Represents a protobuf message with two strings, organization_id and organization_name, plus any
 * unrecognized fields. serialize(stream) writes field 1 then field 2, omitting empty values.
 * requiredSize counts bytes with that same rule once at construction. The companion decodes tags
 * 10 and 18 into locals until end of input, keeps other tags as unknownFields, and returns a new
 * instance. equals, hashCode and copy treat all three properties as the message's value.
 */
package com.lanrorex.userapp

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField

class ValidateAccessCodeResponse(
    val organization_id: String = "",
    val organization_name: String = "",
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String = Companion.fullName

    // Empty strings are proto3 defaults and are not written to the wire.
    override val requiredSize: Int =
            (if (this.organization_id == "") 0 else DataSize.computeStringSize(1, this.organization_id)) +
            (if (this.organization_name == "") 0 else DataSize.computeStringSize(2, this.organization_name)) +
            DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * Uses the Message interface default; field encoding lives in the stream overload below.
     */
    override fun serialize(): ByteArray = super.serialize()

    /**
     * Mirrors requiredSize's empty-string checks. With organization_id = "o1" and
     * organization_name empty, only field 1 is written: tag 10, length 2, then two bytes, 4 bytes
     * total.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (this.organization_id != "") stream.writeString(1, this.organization_id)
        if (this.organization_name != "") stream.writeString(2, this.organization_name)
        // Unknown fields go last, so data kept from decoding survives re-encoding.
        stream.writeUnknownFields(this.unknownFields)
    }

    /**
     * Includes unknownFields, so messages differing only in unrecognized data are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ValidateAccessCodeResponse) return false
        if (organization_id != other.organization_id) return false
        if (organization_name != other.organization_name) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines the three properties with a factor of 31, with Int overflow wrapping; this agrees
     * with equals because both use the same properties.
     */
    override fun hashCode(): Int {
        var result = organization_id.hashCode()
        result = result * 31 + organization_name.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String =
            "ValidateAccessCodeResponse{organization_id=$organization_id, " +
            "organization_name=$organization_name, unknownFields=$unknownFields}"

    /**
     * Defaults each argument to the current value, so changing one field keeps the other and the
     * unknown fields.
     */
    fun copy(
        organization_id: String = this.organization_id,
        organization_name: String = this.organization_name,
        unknownFields: List<UnknownField> = this.unknownFields
    ): ValidateAccessCodeResponse = ValidateAccessCodeResponse(organization_id, organization_name, unknownFields)

    companion object : MessageDeserializer<ValidateAccessCodeResponse>, MessageCompanion<ValidateAccessCodeResponse> {
        override val fullName: String = "auth.ValidateAccessCodeResponse"

        // Stops when readTag returns 0 at end of input. Tag 10 is field 1 and tag 18 is field 2,
        // each computed as number times 8 plus wire type 2. A repeated field keeps its last value,
        // and a missing one stays empty.
        override fun deserialize(stream: CodedInputStream): ValidateAccessCodeResponse {
            val unknownFields = mutableListOf<UnknownField>()

            var organization_id: String = ""
            var organization_name: String = ""
            loop@while(true) {
                when(val tag = stream.readTag()) {
                    0 -> break@loop
                    10 -> {
                        organization_id = stream.readString()
                    }
                    18 -> {
                        organization_name = stream.readString()
                    }
                    else -> {
                        // Any other tag lands here, including field 1 or 2 under an unexpected
                        // wire type; only non-null results are added, in the order read.
                        val unknown = stream.readUnknownField(tag)
                        if (unknown != null) unknownFields += unknown
                    }
                }
            }
            return ValidateAccessCodeResponse(
                organization_id = organization_id, 
                organization_name = organization_name, 
                unknownFields = unknownFields
            )
        }
    }
}
