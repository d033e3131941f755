// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: encoded sizes of protobuf fields, matching what CodedOutputStreamImpl writes. Own code.
package io.github.obleria.kmpgrpc.core.io

import io.github.obleria.kmpgrpc.core.io.internal.DataEncoding
import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.shared.internal.io.WireFormat
import io.github.obleria.kmpgrpc.shared.internal.io.wireFormatMakeTag
import okio.utf8Size

object DataSize {
    fun computeVarUInt64Size(value: ULong): Int {
        var size = 1
        var rest = value shr 7
        while (rest != 0uL) {
            size++
            rest = rest shr 7
        }
        return size
    }

    fun computeTagSize(fieldNumber: Int): Int =
        computeVarUInt64Size(wireFormatMakeTag(fieldNumber, WireFormat.VARINT).toUInt().toULong())

    fun computeBoolSizeNoTag(value: Boolean): Int = 1
    fun computeDoubleSizeNoTag(value: Double): Int = 8
    fun computeFloatSizeNoTag(value: Float): Int = 4
    fun computeFixed32SizeNoTag(value: UInt): Int = 4
    fun computeFixed64SizeNoTag(value: ULong): Int = 8
    fun computeSFixed32SizeNoTag(value: Int): Int = 4
    fun computeSFixed64SizeNoTag(value: Long): Int = 8

    /** Negative int32 values are sign-extended to 10 bytes, as the writer does. */
    fun computeInt32SizeNoTag(value: Int): Int = computeVarUInt64Size(value.toLong().toULong())
    fun computeInt64SizeNoTag(value: Long): Int = computeVarUInt64Size(value.toULong())
    fun computeUInt32SizeNoTag(value: UInt): Int = computeVarUInt64Size(value.toULong())
    fun computeUInt64SizeNoTag(value: ULong): Int = computeVarUInt64Size(value)
    fun computeSInt32SizeNoTag(value: Int): Int = computeVarUInt64Size(DataEncoding.encodeZigZag32(value).toULong())
    fun computeSInt64SizeNoTag(value: Long): Int = computeVarUInt64Size(DataEncoding.encodeZigZag64(value))
    fun computeEnumSizeNoTag(value: Int): Int = computeInt32SizeNoTag(value)

    fun computeStringSizeNoTag(value: String): Int {
        val length = value.utf8Size().toInt()
        return computeUInt32SizeNoTag(length.toUInt()) + length
    }

    fun computeBytesSizeNoTag(value: ByteArray): Int = computeUInt32SizeNoTag(value.size.toUInt()) + value.size

    fun computeMessageSizeNoTag(value: Message): Int =
        computeUInt32SizeNoTag(value.requiredSize.toUInt()) + value.requiredSize

    fun computeBoolSize(fieldNumber: Int, value: Boolean): Int = computeTagSize(fieldNumber) + computeBoolSizeNoTag(value)
    fun computeDoubleSize(fieldNumber: Int, value: Double): Int = computeTagSize(fieldNumber) + computeDoubleSizeNoTag(value)
    fun computeFloatSize(fieldNumber: Int, value: Float): Int = computeTagSize(fieldNumber) + computeFloatSizeNoTag(value)
    fun computeInt32Size(fieldNumber: Int, value: Int): Int = computeTagSize(fieldNumber) + computeInt32SizeNoTag(value)
    fun computeInt64Size(fieldNumber: Int, value: Long): Int = computeTagSize(fieldNumber) + computeInt64SizeNoTag(value)
    fun computeEnumSize(fieldNumber: Int, value: Enum): Int = computeTagSize(fieldNumber) + computeEnumSizeNoTag(value.number)
    fun computeStringSize(fieldNumber: Int, value: String): Int = computeTagSize(fieldNumber) + computeStringSizeNoTag(value)
    fun computeBytesSize(fieldNumber: Int, value: ByteArray): Int = computeTagSize(fieldNumber) + computeBytesSizeNoTag(value)
    fun computeMessageSize(fieldNumber: Int, value: Message): Int = computeTagSize(fieldNumber) + computeMessageSizeNoTag(value)

    /** Size of a map field: every entry is a nested record of key (field 1) and value (field 2). */
    fun <K, V> computeMapSize(fieldNumber: Int, map: Map<K, V>, getKeySize: (Int, K) -> Int, getValueSize: (Int, V) -> Int): Int =
        map.entries.sumOf { (key, value) ->
            val entrySize = getKeySize(1, key) + getValueSize(2, value)
            computeTagSize(fieldNumber) + computeUInt32SizeNoTag(entrySize.toUInt()) + entrySize
        }

    fun computeUnknownFieldsRequiredSize(fields: List<UnknownField>): Int = fields.sumOf { field ->
        when (field) {
            is UnknownField.Varint -> computeTagSize(field.number) + computeVarUInt64Size(field.value.toULong())
            is UnknownField.Fixed32 -> computeTagSize(field.number) + 4
            is UnknownField.Fixed64 -> computeTagSize(field.number) + 8
            is UnknownField.LengthDelimited -> computeBytesSize(field.number, field.value)
            is UnknownField.Group -> 2 * computeTagSize(field.number) + computeUnknownFieldsRequiredSize(field.values)
        }
    }
}
