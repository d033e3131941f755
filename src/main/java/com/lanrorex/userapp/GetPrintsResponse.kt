/*
 * Reply carrying a page of prints: a repeated PrintItem list, an optional RecordingAuth and an
 * optional next_start_id, converted to and from protobuf wire bytes. deserialize gathers the
 * fields in whatever order they arrive, then builds the instance. The constructor replaces absent
 * optional values with defaults and keeps flags saying which ones were given. requiredSize and
 * serialize use those flags to decide what to emit. Unknown fields are kept and written after the
 * known ones.
 */
package com.lanrorex.userapp

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField

class GetPrintsResponse(
    val printsList: List<PrintItem> = emptyList(),
    auth: RecordingAuth? = null,
    next_start_id: String? = null,
    val unknownFields: List<UnknownField> = emptyList()
): Message {
    /**
     * An absent auth reads as a default RecordingAuth, so callers must check isAuthSet to tell a
     * missing value from an empty one.
     */
    val auth: RecordingAuth = auth ?: RecordingAuth()
    val isAuthSet: Boolean = auth != null
    val next_start_id: String = next_start_id ?: ""
    val isNext_start_idSet: Boolean = next_start_id != null
    override val fullName: String = Companion.fullName
    companion object: MessageDeserializer<GetPrintsResponse>, MessageCompanion<GetPrintsResponse> {
        override val fullName: String = "print.GetPrintsResponse"
        override fun deserialize(stream: CodedInputStream): GetPrintsResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val printsList = mutableListOf<PrintItem>()
            var auth: RecordingAuth? = null
            var nextStartId: String? = null
            // Tags are (field number << 3) | wire type; 0 marks the end of the input
            while (true) {
                when(val tag = stream.readTag()) {
                    0 -> return GetPrintsResponse(printsList,auth,nextStartId,unknownFields)
                    // Each tag 10 appends one item, so the list keeps the entries in wire order.
                    10 -> printsList.add(stream.readMessage(PrintItem))
                    // Tag 18 is field 2; a second auth field replaces the first rather than
                    // merging with it.
                    18 -> auth = stream.readMessage(RecordingAuth)
                    // Tag 26 is field 3, (3 << 3) | 2.
                    26 -> nextStartId = stream.readString()
                    else -> stream.readUnknownField(tag)?.let { unknownFields.add(it) }
                }
            }
        }
    }
    override val requiredSize: Int = run {
        (if (printsList.isEmpty()) {
            0
        } else {
            var _arraySize = 0
            printsList.forEach { _arraySize += DataSize.computeMessageSizeNoTag(it) }
            // Each item pays for its own tag: with 3 items and a 1-byte tag for field 1, 3 bytes
            // of tags are added to the summed item sizes.
            DataSize.computeTagSize(1)*printsList.size + _arraySize
        }) +
        (if (isAuthSet) DataSize.computeMessageSize(2, this.auth) else 0) +
        (if (isNext_start_idSet) DataSize.computeStringSize(3, this.next_start_id) else 0) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    }
    override fun serialize(): ByteArray = super.serialize()
    override fun serialize(stream: CodedOutputStream) {
        stream.writeMessageArray(1, printsList)
        // Skipped when auth was never given, even though the property then holds a default
        // instance.
        if (isAuthSet) stream.writeMessage(2, auth)
        if (isNext_start_idSet) stream.writeString(3, next_start_id)
        stream.writeUnknownFields(unknownFields)
    }
    override fun equals(other: Any?): Boolean {
        if(other === this) {
            return true
        }
        if(other !is GetPrintsResponse) return false
        if (printsList != other.printsList) return false
        if (auth != other.auth) return false
        if (next_start_id != other.next_start_id) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }
    override fun hashCode(): Int {
        var i_d = printsList.hashCode()
        // Uses the default auth when unset, in step with equals, which compares the same property.
        i_d = 31*i_d + auth.hashCode()
        i_d = 31*i_d + next_start_id.hashCode()
        i_d = 31*i_d + unknownFields.hashCode()
        return i_d
    }
    override fun toString(): String = "GetPrintsResponse{printsList=${printsList.toString()}, auth=${auth.toString()}, next_start_id=${next_start_id.toString()}, unknownFields=${unknownFields.toString()}}"
    fun copy(
        printsList: List<PrintItem> = this.printsList,
        auth: RecordingAuth = this.auth,
        next_start_id: String = this.next_start_id,
        unknownFields: List<UnknownField> = this.unknownFields
    ): GetPrintsResponse {
        return GetPrintsResponse(printsList, auth, next_start_id, unknownFields)
    }
}
