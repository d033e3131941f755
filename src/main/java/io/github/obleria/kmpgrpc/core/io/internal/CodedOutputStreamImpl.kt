/*
 * Serializes values into a kotlinx.io Sink using the protobuf wire encoding. Each field is written
 * as a varint tag followed by a payload: a varint, a little-endian fixed-width value, or a length
 * prefix and its bytes. Every public write funnels into a few private helpers, which are writeTag,
 * writeVarInt32/writeVarUInt32/writeVarInt64 (all ending in writeVarUInt64), and writeArray for
 * repeated fields. Nested messages and map entries depend on a size computed before the body is
 * written, and that size must equal the bytes the later writes emit.
 */
package io.github.obleria.kmpgrpc.core.io.internal

import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.shared.internal.io.DataType
import io.github.obleria.kmpgrpc.shared.internal.io.WireFormat
import io.github.obleria.kmpgrpc.shared.internal.io.wireFormatMakeTag
import kotlinx.io.Sink
import kotlinx.io.writeString
import kotlinx.io.writeUByte
import kotlinx.io.writeUIntLe
import kotlinx.io.writeULongLe
import okio.utf8Size

/**
 * All output goes straight to the wrapped sink with no internal buffering or state, so bytes
 * appear in exactly the order the write calls are made.
 */
internal class CodedOutputStreamImpl(private val sink: Sink) : CodedOutputStream {
    override fun writeBool(fieldNumber: Int, value: Boolean) {
        writeTag(fieldNumber, DataType.BOOL)
        writeBoolNoTag(value)
    }

    override fun writeBoolArray(fieldNumber: Int, values: List<Boolean>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeBoolSizeNoTag,
            ::writeBool,
            ::writeBoolNoTag
        )
    }

    /**
     * A bool is always one byte, 1 for true and 0 for false, so no varint loop is needed.
     */
    override fun writeBoolNoTag(value: Boolean) {
        sink.writeUByte(if (value) 1u else 0u)
    }

    /**
     * The length prefix is the array size in bytes, followed by the raw bytes unchanged. An empty
     * array becomes the tag plus a single 0 length byte.
     */
    override fun writeBytes(fieldNumber: Int, value: ByteArray) {
        writeTag(fieldNumber, DataType.BYTES, true)
        writeVarInt32(value.size)
        sink.write(value)
    }

    /**
     * Repeated bytes are never packed. Each element gets its own tag and length, and an empty list
     * writes nothing.
     */
    override fun writeBytesArray(fieldNumber: Int, values: List<ByteArray>) {
        values.forEach {
            writeBytes(fieldNumber, it)
        }
    }

    override fun writeDouble(fieldNumber: Int, value: Double) {
        writeTag(fieldNumber, DataType.DOUBLE)
        writeDoubleNoTag(value)
    }

    override fun writeDoubleArray(fieldNumber: Int, values: List<Double>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeDoubleSizeNoTag,
            ::writeDouble,
            ::writeDoubleNoTag
        )
    }

    /**
     * The IEEE 754 bit pattern is written as 8 little-endian bytes, so NaN payloads and negative
     * zero survive exactly.
     */
    override fun writeDoubleNoTag(value: Double) {
        writeFixed64NoTag(value.toRawBits().toULong())
    }

    override fun writeEnum(fieldNumber: Int, value: Int) {
        writeTag(fieldNumber, DataType.ENUM)
        writeEnumNoTag(value)
    }

    override fun writeEnum(fieldNumber: Int, value: Enum) {
        writeEnum(fieldNumber, value.number)
    }

    /**
     * Enums are reduced to their numbers first, so writeArray and the size function only ever see
     * Ints.
     */
    override fun writeEnumArray(fieldNumber: Int, values: List<Enum>, tag: UInt) {
        writeArray(
            fieldNumber,
            values.map { it.number },
            tag,
            DataSize::computeEnumSizeNoTag,
            ::writeEnum,
            ::writeEnumNoTag
        )
    }

    /**
     * This shares the int32 path, so a negative enum number is sign-extended and costs 10 bytes on
     * the wire.
     */
    override fun writeEnumNoTag(value: Int) {
        writeInt32NoTag(value)
    }

    override fun writeFixed32(fieldNumber: Int, value: UInt) {
        writeTag(fieldNumber, DataType.FIXED32)
        writeFixed32NoTag(value)
    }

    override fun writeFixed32Array(fieldNumber: Int, values: List<UInt>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeFixed32SizeNoTag,
            ::writeFixed32,
            ::writeFixed32NoTag
        )
    }

    override fun writeFixed32NoTag(value: UInt) {
        sink.writeUIntLe(value)
    }

    override fun writeFixed64(fieldNumber: Int, value: ULong) {
        writeTag(fieldNumber, DataType.FIXED64)
        writeFixed64NoTag(value)
    }

    override fun writeFixed64Array(fieldNumber: Int, values: List<ULong>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeFixed64SizeNoTag,
            ::writeFixed64,
            ::writeFixed64NoTag
        )
    }

    override fun writeFixed64NoTag(value: ULong) {
        sink.writeULongLe(value)
    }

    override fun writeFloat(fieldNumber: Int, value: Float) {
        writeTag(fieldNumber, DataType.FLOAT)
        writeFloatNoTag(value)
    }

    override fun writeFloatArray(fieldNumber: Int, values: List<Float>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeFloatSizeNoTag,
            ::writeFloat,
            ::writeFloatNoTag
        )
    }

    /**
     * The float's raw 32-bit pattern goes out as 4 little-endian bytes, the same layout as
     * fixed32.
     */
    override fun writeFloatNoTag(value: Float) {
        writeFixed32NoTag(value.toRawBits().toUInt())
    }

    override fun writeInt32(fieldNumber: Int, value: Int) {
        writeTag(fieldNumber, DataType.INT32)
        writeInt32NoTag(value)
    }

    override fun writeInt32Array(fieldNumber: Int, values: List<Int>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeInt32SizeNoTag,
            ::writeInt32,
            ::writeInt32NoTag
        )
    }

    override fun writeInt32NoTag(value: Int) {
        writeVarInt32(value)
    }

    override fun writeInt64(fieldNumber: Int, value: Long) {
        writeTag(fieldNumber, DataType.INT64)
        writeInt64NoTag(value)
    }

    override fun writeInt64Array(fieldNumber: Int, values: List<Long>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeInt64SizeNoTag,
            ::writeInt64,
            ::writeInt64NoTag
        )
    }

    override fun writeInt64NoTag(value: Long) {
        writeVarInt64(value)
    }

    /**
     * The length prefix comes from requiredSize before serialize(this) writes the body, so
     * requiredSize must match exactly what serialize emits, or every later field will be misread.
     */
    override fun writeMessage(fieldNumber: Int, value: Message) {
        writeUInt32NoTag(wireFormatMakeTag(fieldNumber, WireFormat.LENGTH_DELIMITED).toUInt())
        writeUInt32NoTag(value.requiredSize.toUInt())
        value.serialize(this)
    }

    override fun writeMessageArray(fieldNumber: Int, values: List<Message>) {
        values.forEach {
            writeMessage(fieldNumber, it)
        }
    }

    /**
     * Each entry is written as its own length-delimited record holding the key as field 1 and the
     * value as field 2. The size callbacks therefore have to include those inner tags. An empty
     * map writes nothing.
     */
    override fun <K, V> writeMap(
        fieldNumber: Int,
        map: Map<K, V>,
        getKeySize: (Int, K) -> Int,
        getValueSize: (Int, V) -> Int,
        writeKey: (CodedOutputStream, Int, K) -> Unit,
        writeValue: (CodedOutputStream, Int, V) -> Unit
    ) {
        for ((key, value) in map) {
            writeTag(fieldNumber, WireFormat.LENGTH_DELIMITED)

            // The length is computed before writing, because the prefix has to precede the key and
            // value bytes.
            writeInt32NoTag(getKeySize(1, key) + getValueSize(2, value))

            writeKey(this, 1, key)
            writeValue(this, 2, value)
        }
    }

    override fun writeSFixed32(fieldNumber: Int, value: Int) {
        writeTag(fieldNumber, DataType.SFIXED32)
        writeSFixed32NoTag(value)
    }

    override fun writeSFixed32Array(fieldNumber: Int, values: List<Int>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeSFixed32SizeNoTag,
            ::writeSFixed32,
            ::writeSFixed32NoTag
        )
    }

    /**
     * The signed value is reinterpreted as unsigned bits, so -1 becomes 0xFFFFFFFF and is still
     * written as 4 bytes.
     */
    override fun writeSFixed32NoTag(value: Int) {
        writeFixed32NoTag(value.toUInt())
    }

    override fun writeSFixed64(fieldNumber: Int, value: Long) {
        writeTag(fieldNumber, DataType.SFIXED64)
        writeSFixed64NoTag(value)
    }

    override fun writeSFixed64Array(fieldNumber: Int, values: List<Long>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeSFixed64SizeNoTag,
            ::writeSFixed64,
            ::writeSFixed64NoTag
        )
    }

    /**
     * The bits are reinterpreted the same way as sfixed32, giving a fixed 8 bytes whatever the
     * sign.
     */
    override fun writeSFixed64NoTag(value: Long) {
        writeFixed64NoTag(value.toULong())
    }

    override fun writeSInt32(fieldNumber: Int, value: Int) {
        writeTag(fieldNumber, DataType.SINT32)
        writeSInt32NoTag(value)
    }

    override fun writeSInt32Array(fieldNumber: Int, values: List<Int>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeSInt32SizeNoTag,
            ::writeSInt32,
            ::writeSInt32NoTag
        )
    }

    /**
     * The value passes through DataEncoding.encodeZigZag32 and is then written as an unsigned
     * varint instead of the sign-extended int32 path.
     */
    override fun writeSInt32NoTag(value: Int) {
        writeUInt32NoTag(DataEncoding.encodeZigZag32(value))
    }

    override fun writeSInt64(fieldNumber: Int, value: Long) {
        writeTag(fieldNumber, DataType.SINT64)
        writeSInt64NoTag(value)
    }

    override fun writeSInt64Array(fieldNumber: Int, values: List<Long>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeSInt64SizeNoTag,
            ::writeSInt64,
            ::writeSInt64NoTag
        )
    }

    override fun writeSInt64NoTag(value: Long) {
        writeUInt64NoTag(DataEncoding.encodeZigZag64(value))
    }

    override fun writeString(fieldNumber: Int, value: String) {
        writeTag(fieldNumber, DataType.STRING)
        writeStringNoTag(value)
    }

    override fun writeStringArray(
        fieldNumber: Int,
        values: List<String>
    ) {
        writeArray(
            fieldNumber,
            values,
            tag = 0u, // Strings are not packed, so every element is written with its own tag
            DataSize::computeStringSizeNoTag,
            ::writeString,
            ::writeStringNoTag
        )
    }

    /**
     * The prefix counts UTF-8 bytes, not chars. For example, "é" is one char but two bytes, so its
     * prefix is 2.
     */
    override fun writeStringNoTag(value: String) {
        writeVarUInt32(value.utf8Size().toUInt())
        sink.writeString(value)
    }

    override fun writeTag(fieldNumber: Int, format: WireFormat) {
        writeUInt32NoTag(wireFormatMakeTag(fieldNumber, format).toUInt())
    }

    override fun writeUInt32(fieldNumber: Int, value: UInt) {
        writeTag(fieldNumber, DataType.UINT32)
        writeUInt32NoTag(value)
    }

    override fun writeUInt32Array(
        fieldNumber: Int,
        values: List<UInt>,
        tag: UInt
    ) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeUInt32SizeNoTag,
            ::writeUInt32,
            ::writeUInt32NoTag
        )
    }

    override fun writeUInt32NoTag(value: UInt) {
        writeVarUInt32(value)
    }

    override fun writeUInt64(fieldNumber: Int, value: ULong) {
        writeTag(fieldNumber, DataType.UINT64)
        writeUInt64NoTag(value)
    }

    override fun writeUInt64Array(fieldNumber: Int, values: List<ULong>, tag: UInt) {
        writeArray(
            fieldNumber,
            values,
            tag,
            DataSize::computeUInt64SizeNoTag,
            ::writeUInt64,
            ::writeUInt64NoTag
        )
    }

    override fun writeUInt64NoTag(value: ULong) {
        writeVarUInt64(value)
    }

    /**
     * This adds nothing and just uses the interface's default handling of unknown fields.
     */
    override fun writeUnknownFields(list: List<UnknownField>) {
        super.writeUnknownFields(list)
    }

    /**
     * Tags built from a DataType go through writeVarInt32. Because a valid tag is non-negative, it
     * takes the unsigned path.
     */
    private fun writeTag(fieldNumber: Int, dataType: DataType, isPacked: Boolean = false) {
        writeVarInt32(wireFormatMakeTag(fieldNumber, dataType, isPacked))
    }

    /**
     * A negative Int is widened with sign extension, so -1 becomes 0xFFFF_FFFF_FFFF_FFFF and takes
     * 10 bytes. Non-negative values are written compactly, at most 5 bytes.
     */
    private fun writeVarInt32(value: Int) {
        if (value >= 0) {
            writeVarUInt32(value.toUInt())
        } else {
            writeVarUInt64(value.toULong())
        }
    }

    private fun writeVarUInt32(value: UInt) {
        writeVarUInt64(value.toULong())
    }

    private fun writeVarInt64(value: Long) {
        writeVarUInt64(value.toULong())
    }

    /**
     * This is a base-128 varint with the low 7 bits first, and bit 0x80 set on every byte except
     * the last. For example, 300 is written as 0xAC then 0x02: the first byte is 300 & 0x7F = 0x2C
     * with the continuation bit added, and the remaining 300 >> 7 = 2 fits in one byte.
     */
    private fun writeVarUInt64(value: ULong) {
        var remaining = value

        while (true) {
            // The mask keeps every bit above the low seven. If it is zero, the rest fits in one
            // final byte without the continuation bit.
            val mostSignificantBitsMask = remaining.and(0xffff_ffff_ffff_ff80u)
            if (mostSignificantBitsMask == 0u.toULong()) {
                val flatOutput = remaining.and(0xffu).toUByte()
                sink.writeUByte(flatOutput)
                break
            } else {
                val output = remaining.and(0x7fu).or(0x80u)
                sink.writeUByte(output.toUByte())
                // Shifting an unsigned value logically guarantees the loop ends, after at most 10
                // bytes for a 64-bit value.
                remaining = remaining.shr(7)
            }
        }
    }

    /**
     * A nonzero tag is taken as the precomputed packed tag and used verbatim, and fieldNumber is
     * then ignored. A zero tag means unpacked, and each element is written through writeWithTag.
     */
    private fun <T> writeArray(
        fieldNumber: Int,
        values: Collection<T>,
        tag: UInt,
        computeSizeNoTag: (T) -> Int,
        writeWithTag: (fieldNumber: Int, value: T) -> Unit,
        writeWithoutTag: (value: T) -> Unit,
    ) {
        if (tag != 0u) {
            // Packed. Write the data behind one tag.

            if (values.isNotEmpty()) {
                // If there is no data, we do not write anything
                val size = values.fold(0) { acc, elem ->
                    acc + computeSizeNoTag(elem)
                }

                // The packed layout is one tag, then the total payload length, then each element's
                // bytes. The summed sizes must match what writeWithoutTag emits.
                writeVarUInt32(tag)
                writeVarInt32(size)

                values.forEach { value ->
                    writeWithoutTag(value)
                }
            }
        } else {
            // Unpacked elements each carry their own tag, and an empty collection writes nothing
            // on this path as well.
            values.forEach { value ->
                writeWithTag(fieldNumber, value)
            }
        }
    }
}
