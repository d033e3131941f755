// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: the protobuf wire-format reader. Own code, written from the project's callers.
package io.github.obleria.kmpgrpc.core.io

import io.github.obleria.kmpgrpc.core.io.internal.DataEncoding
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.shared.internal.io.WireFormat
import io.github.obleria.kmpgrpc.shared.internal.io.wireFormatGetTagFieldNumber
import io.github.obleria.kmpgrpc.shared.internal.io.wireFormatGetTagWireType

/** Thrown when the bytes are not a valid protobuf encoding. */
class ParseException(message: String) : IllegalStateException(message)

/** Reads protobuf fields from [data] between the current position and the current limit. */
class CodedInputStream(private val data: ByteArray) {
    private var position = 0
    private var limit = data.size

    val isAtEnd: Boolean get() = position >= limit

    /** The next field tag, or 0 at the end of the message. */
    fun readTag(): Int {
        if (isAtEnd) return 0
        val tag = readRawVarint64().toInt()
        if (wireFormatGetTagFieldNumber(tag) == 0) throw ParseException("Invalid tag $tag")
        return tag
    }

    fun readInt32(): Int = readRawVarint64().toInt()
    fun readInt64(): Long = readRawVarint64()
    fun readUInt32(): UInt = readRawVarint64().toUInt()
    fun readUInt64(): ULong = readRawVarint64().toULong()
    fun readSInt32(): Int = DataEncoding.decodeZigZag32(readRawVarint64().toUInt())
    fun readSInt64(): Long = DataEncoding.decodeZigZag64(readRawVarint64().toULong())
    fun readBool(): Boolean = readRawVarint64() != 0L
    fun readEnum(): Int = readInt32()
    fun readFixed32(): UInt = readRawLittleEndian32().toUInt()
    fun readFixed64(): ULong = readRawLittleEndian64().toULong()
    fun readSFixed32(): Int = readRawLittleEndian32()
    fun readSFixed64(): Long = readRawLittleEndian64()
    fun readFloat(): Float = Float.fromBits(readRawLittleEndian32())
    fun readDouble(): Double = Double.fromBits(readRawLittleEndian64())

    fun readBytes(): ByteArray = readRawBytes(readLength())

    fun readString(): String = readBytes().decodeToString()

    /** Reads a length-delimited nested message with [deserializer]. */
    fun <T : Message> readMessage(deserializer: MessageDeserializer<T>): T = readLengthDelimited { deserializer.deserialize(this) }

    /** Reads one map entry (key = field 1, value = field 2); absent parts take the given defaults. */
    fun <K, V> readMapEntry(
        readKey: CodedInputStream.() -> K,
        readValue: CodedInputStream.() -> V,
        defaultKey: K,
        defaultValue: () -> V
    ): Pair<K, V> = readLengthDelimited {
        var key = defaultKey
        var value: V? = null
        while (true) {
            when (val tag = readTag()) {
                0 -> break
                else -> when (wireFormatGetTagFieldNumber(tag)) {
                    1 -> key = readKey()
                    2 -> value = readValue()
                    else -> readUnknownField(tag)
                }
            }
        }
        key to (value ?: defaultValue())
    }

    /** Reads the value of a field whose tag the message does not know; null for an end-group tag. */
    fun readUnknownField(tag: Int): UnknownField? {
        val number = wireFormatGetTagFieldNumber(tag)
        return when (WireFormat.fromValue(wireFormatGetTagWireType(tag))) {
            WireFormat.VARINT -> UnknownField.Varint(number, readRawVarint64())
            WireFormat.FIXED64 -> UnknownField.Fixed64(number, readFixed64())
            WireFormat.FIXED32 -> UnknownField.Fixed32(number, readFixed32())
            WireFormat.LENGTH_DELIMITED -> UnknownField.LengthDelimited(number, readBytes())
            WireFormat.START_GROUP -> {
                val values = mutableListOf<UnknownField>()
                while (true) {
                    val inner = readTag()
                    if (inner == 0) throw ParseException("Unterminated group $number")
                    if (wireFormatGetTagWireType(inner) == WireFormat.END_GROUP.value) {
                        if (wireFormatGetTagFieldNumber(inner) != number) throw ParseException("Mismatched end group")
                        break
                    }
                    // Nested groups recurse through this call with no depth limit, unlike
                    // protobuf-java's CodedInputStream, which throws once nesting passes its
                    // recursion limit (100 by default), so deeply nested input can end in a
                    // StackOverflowError here rather than a ParseException.
                    readUnknownField(inner)?.let { values += it }
                }
                UnknownField.Group(number, values)
            }
            WireFormat.END_GROUP -> null
            null -> throw ParseException("Invalid wire type in tag $tag")
        }
    }

    /**
     * Nested messages read through here also have no depth limit, unlike protobuf-java's recursion
     * limit; each level only narrows the limit to its own length and restores it afterwards.
     */
    private fun <T> readLengthDelimited(block: CodedInputStream.() -> T): T {
        val length = readLength()
        val oldLimit = limit
        limit = position + length
        try {
            val result = block()
            position = limit
            return result
        } finally {
            limit = oldLimit
        }
    }

    private fun readLength(): Int {
        val length = readRawVarint64().toInt()
        if (length < 0 || length > limit - position) throw ParseException("Truncated message")
        return length
    }

    private fun readRawByte(): Byte {
        if (position >= limit) throw ParseException("Truncated message")
        return data[position++]
    }

    private fun readRawBytes(size: Int): ByteArray {
        if (size > limit - position) throw ParseException("Truncated message")
        return data.copyOfRange(position, position + size).also { position += size }
    }

    private fun readRawVarint64(): Long {
        var result = 0L
        var shift = 0
        while (shift < 64) {
            val b = readRawByte().toInt()
            result = result or ((b and 0x7f).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
        throw ParseException("Malformed varint")
    }

    private fun readRawLittleEndian32(): Int {
        var result = 0
        for (i in 0 until 4) result = result or ((readRawByte().toInt() and 0xff) shl (8 * i))
        return result
    }

    private fun readRawLittleEndian64(): Long {
        var result = 0L
        for (i in 0 until 8) result = result or ((readRawByte().toLong() and 0xff) shl (8 * i))
        return result
    }
}
