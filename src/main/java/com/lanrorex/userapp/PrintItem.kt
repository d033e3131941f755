/*
 * Models a five-field protobuf message and converts it to and from the wire format. The
 * companion's deserialize reads tagged fields into locals and then builds the immutable object.
 * requiredSize and serialize mirror each other, leave out fields equal to their default, and
 * append any fields kept from unknown tags so those tags survive a round trip.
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
 * data class of message [PrintItem]
 */
data class PrintItem(
    val id: String = "",
    val created_at: String = "",
    val customer_request: String = "",
    val organization_id: String = "",
    val seq_number: Int = 0,
    val unknownFields: List<UnknownField> = listOf(),
) : Message {
    companion object : MessageDeserializer<PrintItem>, MessageCompanion<PrintItem> {
        override val fullName: String = "print.PrintItem"

        override fun deserialize(stream: CodedInputStream): PrintItem {
            var id: String = ""
            var created_at: String = ""
            var customer_request: String = ""
            var organization_id: String = ""
            var seq_number: Int = 0
            val unknownFields = mutableListOf<UnknownField>()
            while (true) {
                // Each tag is the field number shifted left by three, OR'd with the wire type. For
                // example, 10 is field 1 with length-delimited type 2, and 40 is field 5 with
                // varint type 0.
                when (val tag = stream.readTag()) {
                    // A tag of 0 ends the loop. If a field appears more than once in the stream,
                    // each read overwrites the local, so the last value wins.
                    0 -> break
                    10 -> id = stream.readString()
                    18 -> created_at = stream.readString()
                    26 -> customer_request = stream.readString()
                    34 -> organization_id = stream.readString()
                    40 -> seq_number = stream.readInt32()
                    else -> stream.readUnknownField(tag)?.let { unknownFields.add(it) }
                }
            }

            return PrintItem(
                id = id,
                created_at = created_at,
                customer_request = customer_request,
                organization_id = organization_id,
                seq_number = seq_number,
                unknownFields = unknownFields,
            )
        }
    }

    override val fullName: String = Companion.fullName
    /**
     * This is computed once at construction because every property is immutable. It must equal the
     * exact byte count that serialize writes, so any change to one method needs the same change in
     * the other.
     */
    override val requiredSize: Int = run {
        var size = 0
        // An empty string or zero is the default and is not written, so a field set to its default
        // reads back the same as one never set.
        if (id != "") {
            size += DataSize.computeStringSize(1, id)
        }
        if (created_at != "") {
            size += DataSize.computeStringSize(2, created_at)
        }
        if (customer_request != "") {
            size += DataSize.computeStringSize(3, customer_request)
        }
        if (organization_id != "") {
            size += DataSize.computeStringSize(4, organization_id)
        }
        if (seq_number != 0) {
            size += DataSize.computeInt32Size(5, seq_number)
        }
        size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        size
    }

    override fun serialize(stream: CodedOutputStream) {
        if (id != "") {
            stream.writeString(1, id)
        }
        if (created_at != "") {
            stream.writeString(2, created_at)
        }
        if (customer_request != "") {
            stream.writeString(3, customer_request)
        }
        if (organization_id != "") {
            stream.writeString(4, organization_id)
        }
        if (seq_number != 0) {
            stream.writeInt32(5, seq_number)
        }
        // Unknown fields are written after the known ones, in the order they were read.
        stream.writeUnknownFields(unknownFields)
    }

    override fun toString(): String {
        return "PrintItem{id=$id, created_at=$created_at, customer_request=$customer_request, " +
            "organization_id=$organization_id, seq_number=$seq_number, unknownFields=$unknownFields}"
    }
}
