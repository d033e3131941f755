// Stand-in for the kmp-grpc runtime's well-known types (com.google.protobuf as kmp-grpc generates them, not
// Google's protobuf-java): Empty, Any, Timestamp, Duration, FieldMask, SourceContext and the wrappers, as
// kmp-grpc Message classes with wire-format encoding. Own code, written from the project's DSL files.
package com.google.protobuf

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField

/** Reads tags until the end of the message; tags [handle] does not take are kept as unknown fields. */
internal inline fun CodedInputStream.readFields(handle: (tag: Int) -> Boolean): List<UnknownField> {
    val unknownFields = mutableListOf<UnknownField>()
    while (true) {
        val tag = readTag()
        if (tag == 0) return unknownFields
        if (!handle(tag)) readUnknownField(tag)?.let { unknownFields += it }
    }
}

data class Empty(val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int get() = DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    override fun serialize(stream: CodedOutputStream) = stream.writeUnknownFields(unknownFields)

    companion object : MessageDeserializer<Empty>, MessageCompanion<Empty> {
        override val fullName: String = "google.protobuf.Empty"
        override fun deserialize(stream: CodedInputStream): Empty = Empty(stream.readFields { false })
    }
}

data class Timestamp(val seconds: Long = 0L, val nanos: Int = 0, val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = (if (seconds != 0L) DataSize.computeInt64Size(1, seconds) else 0) +
            (if (nanos != 0) DataSize.computeInt32Size(2, nanos) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        if (seconds != 0L) stream.writeInt64(1, seconds)
        if (nanos != 0) stream.writeInt32(2, nanos)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Timestamp>, MessageCompanion<Timestamp> {
        override val fullName: String = "google.protobuf.Timestamp"
        override fun deserialize(stream: CodedInputStream): Timestamp {
            var seconds = 0L
            var nanos = 0
            val unknownFields = stream.readFields { tag ->
                when (tag) {
                    8 -> seconds = stream.readInt64()
                    16 -> nanos = stream.readInt32()
                    else -> return@readFields false
                }
                true
            }
            return Timestamp(seconds, nanos, unknownFields)
        }
    }
}

data class Duration(val seconds: Long = 0L, val nanos: Int = 0, val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = (if (seconds != 0L) DataSize.computeInt64Size(1, seconds) else 0) +
            (if (nanos != 0) DataSize.computeInt32Size(2, nanos) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        if (seconds != 0L) stream.writeInt64(1, seconds)
        if (nanos != 0) stream.writeInt32(2, nanos)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Duration>, MessageCompanion<Duration> {
        override val fullName: String = "google.protobuf.Duration"
        override fun deserialize(stream: CodedInputStream): Duration {
            var seconds = 0L
            var nanos = 0
            val unknownFields = stream.readFields { tag ->
                when (tag) {
                    8 -> seconds = stream.readInt64()
                    16 -> nanos = stream.readInt32()
                    else -> return@readFields false
                }
                true
            }
            return Duration(seconds, nanos, unknownFields)
        }
    }
}

/**
 * Google's wrappers.proto defines nine wrapper messages, but this stub has only five of them:
 * BoolValue, BytesValue, FloatValue, Int32Value and Int64Value. DoubleValue, UInt32Value,
 * UInt64Value and StringValue are absent here, so code that refers to any of them will not compile
 * against this stub.
 */
data class BoolValue(val value: Boolean = false, val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = (if (value) DataSize.computeBoolSize(1, value) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        if (value) stream.writeBool(1, value)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<BoolValue>, MessageCompanion<BoolValue> {
        override val fullName: String = "google.protobuf.BoolValue"
        override fun deserialize(stream: CodedInputStream): BoolValue {
            var value = false
            val unknownFields = stream.readFields { tag -> (tag == 8).also { if (it) value = stream.readBool() } }
            return BoolValue(value, unknownFields)
        }
    }
}

class BytesValue(val value: ByteArray = ByteArray(0), val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = (if (value.isNotEmpty()) DataSize.computeBytesSize(1, value) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        if (value.isNotEmpty()) stream.writeBytes(1, value)
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: kotlin.Any?): Boolean =
        other is BytesValue && value.contentEquals(other.value) && unknownFields == other.unknownFields

    override fun hashCode(): Int = 31 * value.contentHashCode() + unknownFields.hashCode()
    override fun toString(): String = "BytesValue{value=${value.contentToString()}, unknownFields=$unknownFields}"

    companion object : MessageDeserializer<BytesValue>, MessageCompanion<BytesValue> {
        override val fullName: String = "google.protobuf.BytesValue"
        override fun deserialize(stream: CodedInputStream): BytesValue {
            var value = ByteArray(0)
            val unknownFields = stream.readFields { tag -> (tag == 10).also { if (it) value = stream.readBytes() } }
            return BytesValue(value, unknownFields)
        }
    }
}

data class FloatValue(val value: Float = 0f, val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = (if (value.toRawBits() != 0) DataSize.computeFloatSize(1, value) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        if (value.toRawBits() != 0) stream.writeFloat(1, value)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<FloatValue>, MessageCompanion<FloatValue> {
        override val fullName: String = "google.protobuf.FloatValue"
        override fun deserialize(stream: CodedInputStream): FloatValue {
            var value = 0f
            val unknownFields = stream.readFields { tag -> (tag == 13).also { if (it) value = stream.readFloat() } }
            return FloatValue(value, unknownFields)
        }
    }
}

data class Int32Value(val value: Int = 0, val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = (if (value != 0) DataSize.computeInt32Size(1, value) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        if (value != 0) stream.writeInt32(1, value)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Int32Value>, MessageCompanion<Int32Value> {
        override val fullName: String = "google.protobuf.Int32Value"
        override fun deserialize(stream: CodedInputStream): Int32Value {
            var value = 0
            val unknownFields = stream.readFields { tag -> (tag == 8).also { if (it) value = stream.readInt32() } }
            return Int32Value(value, unknownFields)
        }
    }
}

data class Int64Value(val value: Long = 0L, val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = (if (value != 0L) DataSize.computeInt64Size(1, value) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        if (value != 0L) stream.writeInt64(1, value)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Int64Value>, MessageCompanion<Int64Value> {
        override val fullName: String = "google.protobuf.Int64Value"
        override fun deserialize(stream: CodedInputStream): Int64Value {
            var value = 0L
            val unknownFields = stream.readFields { tag -> (tag == 8).also { if (it) value = stream.readInt64() } }
            return Int64Value(value, unknownFields)
        }
    }
}

data class FieldMask(val pathsList: List<String> = emptyList(), val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = pathsList.sumOf { DataSize.computeStringSize(1, it) } + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.writeStringArray(1, pathsList)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<FieldMask>, MessageCompanion<FieldMask> {
        override val fullName: String = "google.protobuf.FieldMask"
        override fun deserialize(stream: CodedInputStream): FieldMask {
            val paths = mutableListOf<String>()
            val unknownFields = stream.readFields { tag -> (tag == 10).also { if (it) paths += stream.readString() } }
            return FieldMask(paths, unknownFields)
        }
    }
}

data class SourceContext(val file_name: String = "", val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = (if (file_name != "") DataSize.computeStringSize(1, file_name) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        if (file_name != "") stream.writeString(1, file_name)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<SourceContext>, MessageCompanion<SourceContext> {
        override val fullName: String = "google.protobuf.SourceContext"
        override fun deserialize(stream: CodedInputStream): SourceContext {
            var fileName = ""
            val unknownFields = stream.readFields { tag -> (tag == 10).also { if (it) fileName = stream.readString() } }
            return SourceContext(fileName, unknownFields)
        }
    }
}

/** Any message, packed as its type URL and its encoded bytes. */
class Any(val type_url: String = "", val value: ByteArray = ByteArray(0), val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = (if (type_url != "") DataSize.computeStringSize(1, type_url) else 0) +
            (if (value.isNotEmpty()) DataSize.computeBytesSize(2, value) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        if (type_url != "") stream.writeString(1, type_url)
        if (value.isNotEmpty()) stream.writeBytes(2, value)
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: kotlin.Any?): Boolean =
        other is Any && type_url == other.type_url && value.contentEquals(other.value) && unknownFields == other.unknownFields

    override fun hashCode(): Int = (31 * type_url.hashCode() + value.contentHashCode()) * 31 + unknownFields.hashCode()
    override fun toString(): String = "Any{type_url=$type_url, value=${value.contentToString()}, unknownFields=$unknownFields}"

    companion object : MessageDeserializer<Any>, MessageCompanion<Any> {
        override val fullName: String = "google.protobuf.Any"
        override fun deserialize(stream: CodedInputStream): Any {
            var typeUrl = ""
            var value = ByteArray(0)
            val unknownFields = stream.readFields { tag ->
                when (tag) {
                    10 -> typeUrl = stream.readString()
                    18 -> value = stream.readBytes()
                    else -> return@readFields false
                }
                true
            }
            return Any(typeUrl, value, unknownFields)
        }
    }
}

class AnyDSL {
    var type_url: String? = null
    var value: ByteArray? = null

    fun build(): Any = Any(type_url = type_url ?: "", value = value ?: ByteArray(0))
}
