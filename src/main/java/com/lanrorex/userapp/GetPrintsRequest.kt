/*
 * Request for a page of prints, carrying one optional string field, start_id, and converting it to
 * and from protobuf wire bytes. Unlike a plain string field, start_id tracks presence. The
 * constructor takes a nullable value, stores an empty string in its place and records whether one
 * was given. Both serialize and requiredSize consult that flag. Unknown fields read by deserialize
 * are kept and written back after start_id.
 */
package com.lanrorex.userapp

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField

class GetPrintsRequest(
    start_id: String? = null,
    val unknownFields: List<UnknownField> = emptyList()
): Message {
    override val fullName: String = Companion.fullName
    val start_id: String = start_id ?: ""
    /**
     * True even for an explicit empty string, so "" is still sent on the wire while null is not.
     */
    val isStart_idSet: Boolean = start_id != null
    companion object: MessageDeserializer<GetPrintsRequest>, MessageCompanion<GetPrintsRequest> {
        override val fullName: String = "print.GetPrintsRequest"
        override fun deserialize(stream: CodedInputStream): GetPrintsRequest {
            val unknownFields = mutableListOf<UnknownField>()
            // Stays null if tag 10 never appears, which gives an instance with isStart_idSet
            // false.
            var start_id: String? = null
            // Tags are (field number << 3) | wire type; 0 marks the end of the input
            while (true) {
                when(val tag = stream.readTag()) {
                    0 -> return GetPrintsRequest(start_id,unknownFields)
                    10 -> start_id = stream.readString()
                    else -> stream.readUnknownField(tag)?.let { unknownFields.add(it) }
                }
            }
        }
    }
    /**
     * Example: a set start_id of "abc" costs 1 tag byte, 1 length byte and 3 content bytes, 5 in
     * all; an unset one costs 0.
     */
    override val requiredSize: Int = run {
        (if (isStart_idSet) DataSize.computeStringSize(1, this.start_id) else 0) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    }
    override fun serialize(): ByteArray = super.serialize()
    override fun serialize(stream: CodedOutputStream) {
        if (isStart_idSet) stream.writeString(1, start_id)
        stream.writeUnknownFields(unknownFields)
    }
    override fun equals(other: Any?): Boolean {
        if(other === this) {
            return true
        }
        if(other !is GetPrintsRequest) return false
        if (start_id != other.start_id) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }
    override fun hashCode(): Int {
        // Hashes the stored string, so an unset value hashes the same as an empty one.
        var i_d = start_id.hashCode()
        i_d = 31*i_d + unknownFields.hashCode()
        return i_d
    }
    override fun toString(): String = "GetPrintsRequest{start_id=${start_id.toString()}, unknownFields=${unknownFields.toString()}}"
    fun copy(start_id: String = this.start_id, unknownFields: List<UnknownField> = this.unknownFields): GetPrintsRequest {
        return GetPrintsRequest(start_id, unknownFields)
    }
}
