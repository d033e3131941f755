/*
 * Holds the reply for the contact calls, a single string field plus any fields the reader did not
 * recognise, and converts it to and from protobuf wire bytes. The companion's deserialize reads
 * tags until the end of input and then builds an instance. Each instance precomputes its encoded
 * size and writes the same fields back. Unknown fields are kept, so they survive a read and write
 * round trip unchanged.
 */
package com.lanrorex.userapp

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField

/**
 * Immutable: every change goes through copy, which builds a new instance.
 */
class ContactOkResponse(
    val message: String = "",
    val unknownFields: List<UnknownField> = emptyList()
): Message {
    override val fullName: String = Companion.fullName
    companion object: MessageDeserializer<ContactOkResponse>, MessageCompanion<ContactOkResponse> {
        override val fullName: String = "contact.ContactOkResponse"
        override fun deserialize(stream: CodedInputStream): ContactOkResponse {
            val unknownFields = mutableListOf<UnknownField>()
            var message: String = ""
            // Tags are (field number << 3) | wire type; 0 marks the end of the input
            while (true) {
                when(val tag = stream.readTag()) {
                    0 -> return ContactOkResponse(message,unknownFields)
                    // Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2; if field 1 appears
                    // twice, the later value overwrites the earlier one.
                    10 -> message = stream.readString()
                    else -> stream.readUnknownField(tag)?.let { unknownFields.add(it) }
                }
            }
        }
    }
    /**
     * Computed once at construction because the fields never change; an empty message adds 0
     * bytes, matching serialize, which skips it.
     */
    override val requiredSize: Int = run {
        (if (message == "") 0 else DataSize.computeStringSize(1, message)) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    }
    override fun serialize(): ByteArray = super.serialize()
    override fun serialize(stream: CodedOutputStream) {
        if (message != "") stream.writeString(1, message)
        stream.writeUnknownFields(unknownFields)
    }
    override fun equals(other: Any?): Boolean {
        if(other === this) {
            return true
        }
        if(other !is ContactOkResponse) return false
        if (message != other.message) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }
    /**
     * Combines the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var i_d = message.hashCode()
        i_d = 31*i_d + unknownFields.hashCode()
        return i_d
    }
    override fun toString(): String = "ContactOkResponse{message=${message.toString()}, unknownFields=${unknownFields.toString()}}"
    fun copy(message: String = this.message, unknownFields: List<UnknownField> = this.unknownFields): ContactOkResponse {
        return ContactOkResponse(message, unknownFields)
    }
}
