/*
 * Carries three string fields (deviceId, firebaseInstallationId, jpushRegistrationId) as an
 * immutable protobuf message. Encoding writes fields 1 to 3 in number order and omits empty
 * strings. requiredSize is computed once at construction with the same omission rule. Decoding in
 * the companion fills locals from length-delimited tags 10, 18 and 26, then builds the instance.
 * Other tags are gathered into unknownFields and written back on the next encode. Value equality,
 * hashing and copy all span the same four properties.
 */
package com.lanrorex.userapp

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField

class RemoveMobileRequest(
    val deviceId: String = "",
    val firebaseInstallationId: String = "",
    val jpushRegistrationId: String = "",
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    /**
     * Every instance reports the companion's name, contact.RemoveMobileRequest.
     */
    override val fullName: String = Companion.fullName

    // Empty strings are proto3 defaults and are not written to the wire.
    override val requiredSize: Int =
            (if (this.deviceId == "") 0 else DataSize.computeStringSize(1, this.deviceId)) +
            (if (this.firebaseInstallationId == "") 0 else DataSize.computeStringSize(2, this.firebaseInstallationId)) +
            (if (this.jpushRegistrationId == "") 0 else DataSize.computeStringSize(3, this.jpushRegistrationId)) +
            DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * Delegates to the default Message implementation; the actual field output happens in
     * serialize(stream).
     */
    override fun serialize(): ByteArray = super.serialize()

    /**
     * Keep these conditions in step with requiredSize: a field written here but not counted there,
     * or the reverse, would make the size disagree with the output. An instance built with only
     * deviceId = "d1" writes one field of 1 + 1 + 2 = 4 bytes.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (this.deviceId != "") stream.writeString(1, this.deviceId)
        if (this.firebaseInstallationId != "") stream.writeString(2, this.firebaseInstallationId)
        if (this.jpushRegistrationId != "") stream.writeString(3, this.jpushRegistrationId)
        // Appends unrecognized fields kept from decoding, so they are not lost when the message is
        // re-encoded.
        stream.writeUnknownFields(this.unknownFields)
    }

    /**
     * Compares unknownFields as well, so two messages with equal known fields but different
     * unrecognized data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RemoveMobileRequest) return false
        if (deviceId != other.deviceId) return false
        if (firebaseInstallationId != other.firebaseInstallationId) return false
        if (jpushRegistrationId != other.jpushRegistrationId) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Standard 31-based combination over the same four properties equals uses; overflow wraps
     * without error.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = result * 31 + firebaseInstallationId.hashCode()
        result = result * 31 + jpushRegistrationId.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String =
            "RemoveMobileRequest{deviceId=$deviceId, firebaseInstallationId=$firebaseInstallationId, " +
            "jpushRegistrationId=$jpushRegistrationId, unknownFields=$unknownFields}"

    /**
     * Omitted arguments default to the current values, so copy(deviceId = "x") keeps both other
     * ids and the unknown fields.
     */
    fun copy(
        deviceId: String = this.deviceId,
        firebaseInstallationId: String = this.firebaseInstallationId,
        jpushRegistrationId: String = this.jpushRegistrationId,
        unknownFields: List<UnknownField> = this.unknownFields
    ): RemoveMobileRequest = RemoveMobileRequest(deviceId, firebaseInstallationId, jpushRegistrationId, unknownFields)

    companion object : MessageDeserializer<RemoveMobileRequest>, MessageCompanion<RemoveMobileRequest> {
        override val fullName: String = "contact.RemoveMobileRequest"

        // Reads tags until readTag yields 0 at end of input. Each known tag is field number times
        // 8 plus wire type 2: 10, 18 and 26 stand for fields 1, 2 and 3. If a field appears twice,
        // the later value replaces the earlier one. Absent fields keep their empty default.
        override fun deserialize(stream: CodedInputStream): RemoveMobileRequest {
            val unknownFields = mutableListOf<UnknownField>()

            var deviceId: String = ""
            var firebaseInstallationId: String = ""
            var jpushRegistrationId: String = ""
            loop@while(true) {
                when(val tag = stream.readTag()) {
                    0 -> break@loop
                    10 -> {
                        deviceId = stream.readString()
                    }
                    18 -> {
                        firebaseInstallationId = stream.readString()
                    }
                    26 -> {
                        jpushRegistrationId = stream.readString()
                    }
                    else -> {
                        // Handles any unmatched tag, such as a field 1 sent with a
                        // non-length-delimited wire type; null results from readUnknownField are
                        // dropped.
                        val unknown = stream.readUnknownField(tag)
                        if (unknown != null) unknownFields += unknown
                    }
                }
            }
            return RemoveMobileRequest(
                deviceId = deviceId, 
                firebaseInstallationId = firebaseInstallationId, 
                jpushRegistrationId = jpushRegistrationId, 
                unknownFields = unknownFields
            )
        }
    }
}
