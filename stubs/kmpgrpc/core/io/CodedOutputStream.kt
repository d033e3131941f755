// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: the writer contract that the project's CodedOutputStreamImpl implements. Own code.
package io.github.obleria.kmpgrpc.core.io

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.shared.internal.io.WireFormat

/**
 * Writes protobuf fields. The `…Array` forms with a non-zero [tag] write the packed encoding behind that
 * tag; with tag 0 each element gets its own field tag.
 */
interface CodedOutputStream {
    fun writeBool(fieldNumber: Int, value: Boolean)
    fun writeBoolArray(fieldNumber: Int, values: List<Boolean>, tag: UInt)
    fun writeBoolNoTag(value: Boolean)

    fun writeBytes(fieldNumber: Int, value: ByteArray)
    fun writeBytesArray(fieldNumber: Int, values: List<ByteArray>)

    fun writeDouble(fieldNumber: Int, value: Double)
    fun writeDoubleArray(fieldNumber: Int, values: List<Double>, tag: UInt)
    fun writeDoubleNoTag(value: Double)

    fun writeEnum(fieldNumber: Int, value: Int)
    fun writeEnum(fieldNumber: Int, value: Enum)
    fun writeEnumArray(fieldNumber: Int, values: List<Enum>, tag: UInt)
    fun writeEnumNoTag(value: Int)

    fun writeFixed32(fieldNumber: Int, value: UInt)
    fun writeFixed32Array(fieldNumber: Int, values: List<UInt>, tag: UInt)
    fun writeFixed32NoTag(value: UInt)

    fun writeFixed64(fieldNumber: Int, value: ULong)
    fun writeFixed64Array(fieldNumber: Int, values: List<ULong>, tag: UInt)
    fun writeFixed64NoTag(value: ULong)

    fun writeFloat(fieldNumber: Int, value: Float)
    fun writeFloatArray(fieldNumber: Int, values: List<Float>, tag: UInt)
    fun writeFloatNoTag(value: Float)

    fun writeInt32(fieldNumber: Int, value: Int)
    fun writeInt32Array(fieldNumber: Int, values: List<Int>, tag: UInt)
    fun writeInt32NoTag(value: Int)

    fun writeInt64(fieldNumber: Int, value: Long)
    fun writeInt64Array(fieldNumber: Int, values: List<Long>, tag: UInt)
    fun writeInt64NoTag(value: Long)

    fun writeMessage(fieldNumber: Int, value: Message)
    fun writeMessageArray(fieldNumber: Int, values: List<Message>)

    fun <K, V> writeMap(
        fieldNumber: Int,
        map: Map<K, V>,
        getKeySize: (Int, K) -> Int,
        getValueSize: (Int, V) -> Int,
        writeKey: (CodedOutputStream, Int, K) -> Unit,
        writeValue: (CodedOutputStream, Int, V) -> Unit
    )

    fun writeSFixed32(fieldNumber: Int, value: Int)
    fun writeSFixed32Array(fieldNumber: Int, values: List<Int>, tag: UInt)
    fun writeSFixed32NoTag(value: Int)

    fun writeSFixed64(fieldNumber: Int, value: Long)
    fun writeSFixed64Array(fieldNumber: Int, values: List<Long>, tag: UInt)
    fun writeSFixed64NoTag(value: Long)

    fun writeSInt32(fieldNumber: Int, value: Int)
    fun writeSInt32Array(fieldNumber: Int, values: List<Int>, tag: UInt)
    fun writeSInt32NoTag(value: Int)

    fun writeSInt64(fieldNumber: Int, value: Long)
    fun writeSInt64Array(fieldNumber: Int, values: List<Long>, tag: UInt)
    fun writeSInt64NoTag(value: Long)

    fun writeString(fieldNumber: Int, value: String)
    fun writeStringArray(fieldNumber: Int, values: List<String>)
    fun writeStringNoTag(value: String)

    fun writeTag(fieldNumber: Int, format: WireFormat)

    fun writeUInt32(fieldNumber: Int, value: UInt)
    fun writeUInt32Array(fieldNumber: Int, values: List<UInt>, tag: UInt)
    fun writeUInt32NoTag(value: UInt)

    fun writeUInt64(fieldNumber: Int, value: ULong)
    fun writeUInt64Array(fieldNumber: Int, values: List<ULong>, tag: UInt)
    fun writeUInt64NoTag(value: ULong)

    /** Writes fields kept from an earlier read back in their original wire type. */
    fun writeUnknownFields(list: List<UnknownField>) {
        list.forEach { field ->
            when (field) {
                is UnknownField.Varint -> {
                    writeTag(field.number, WireFormat.VARINT)
                    writeUInt64NoTag(field.value.toULong())
                }
                is UnknownField.Fixed32 -> {
                    writeTag(field.number, WireFormat.FIXED32)
                    writeFixed32NoTag(field.value)
                }
                is UnknownField.Fixed64 -> {
                    writeTag(field.number, WireFormat.FIXED64)
                    writeFixed64NoTag(field.value)
                }
                is UnknownField.LengthDelimited -> writeBytes(field.number, field.value)
                is UnknownField.Group -> {
                    writeTag(field.number, WireFormat.START_GROUP)
                    writeUnknownFields(field.values)
                    writeTag(field.number, WireFormat.END_GROUP)
                }
            }
        }
    }
}
