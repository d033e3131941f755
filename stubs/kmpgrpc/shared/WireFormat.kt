// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: protobuf wire types and tag helpers. Own code, written from the project's callers.
package io.github.obleria.kmpgrpc.shared.internal.io

/** The six protobuf wire types, with their numbers on the wire. */
enum class WireFormat(val value: Int) {
    VARINT(0),
    FIXED64(1),
    LENGTH_DELIMITED(2),
    START_GROUP(3),
    END_GROUP(4),
    FIXED32(5);

    companion object {
        fun fromValue(value: Int): WireFormat? = entries.firstOrNull { it.value == value }
    }
}

/** The protobuf field types, each with the wire type it is written with when not packed. */
enum class DataType(val wireFormat: WireFormat) {
    DOUBLE(WireFormat.FIXED64),
    FLOAT(WireFormat.FIXED32),
    INT64(WireFormat.VARINT),
    UINT64(WireFormat.VARINT),
    INT32(WireFormat.VARINT),
    FIXED64(WireFormat.FIXED64),
    FIXED32(WireFormat.FIXED32),
    BOOL(WireFormat.VARINT),
    STRING(WireFormat.LENGTH_DELIMITED),
    MESSAGE(WireFormat.LENGTH_DELIMITED),
    BYTES(WireFormat.LENGTH_DELIMITED),
    UINT32(WireFormat.VARINT),
    ENUM(WireFormat.VARINT),
    SFIXED32(WireFormat.FIXED32),
    SFIXED64(WireFormat.FIXED64),
    SINT32(WireFormat.VARINT),
    SINT64(WireFormat.VARINT)
}

const val WIRE_TYPE_BITS: Int = 3

/** A tag is (field number << 3) | wire type. */
fun wireFormatMakeTag(fieldNumber: Int, wireFormat: WireFormat): Int = (fieldNumber shl WIRE_TYPE_BITS) or wireFormat.value

/** A packed repeated field is always length-delimited. */
fun wireFormatMakeTag(fieldNumber: Int, dataType: DataType, isPacked: Boolean): Int =
    wireFormatMakeTag(fieldNumber, if (isPacked) WireFormat.LENGTH_DELIMITED else dataType.wireFormat)

fun wireFormatGetTagFieldNumber(tag: Int): Int = tag ushr WIRE_TYPE_BITS

fun wireFormatGetTagWireType(tag: Int): Int = tag and 7
