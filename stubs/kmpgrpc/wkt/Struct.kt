// Stand-in for the kmp-grpc runtime's well-known types (com.google.protobuf as kmp-grpc generates them, not
// Google's protobuf-java): Struct, Value, ListValue, NullValue and the missing ValueDSL. Own code.
package com.google.protobuf

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.Enum as ProtoEnum

enum class NullValue(override val number: Int) : ProtoEnum {
    NULL_VALUE(0)
}

/** A JSON-like object: field 1 is a map from names to values. */
data class Struct(val fieldsMap: Map<String, Value> = emptyMap(), val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = DataSize.computeMapSize(1, fieldsMap, DataSize::computeStringSize, DataSize::computeMessageSize) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.writeMap(
            1, fieldsMap, DataSize::computeStringSize, DataSize::computeMessageSize,
            { out, number, key -> out.writeString(number, key) },
            { out, number, value -> out.writeMessage(number, value) }
        )
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Struct>, MessageCompanion<Struct> {
        override val fullName: String = "google.protobuf.Struct"
        override fun deserialize(stream: CodedInputStream): Struct {
            val fields = linkedMapOf<String, Value>()
            val unknownFields = stream.readFields { tag ->
                (tag == 10).also {
                    if (it) fields += stream.readMapEntry({ readString() }, { readMessage(Value) }, "") { Value() }
                }
            }
            return Struct(fields, unknownFields)
        }
    }
}

/** One dynamically typed value; [kind] is the oneof of null, number, string, bool, struct and list. */
data class Value(val kind: Kind = Kind.NotSet, val unknownFields: List<UnknownField> = emptyList()) : Message {
    sealed class Kind {
        data object NotSet : Kind()
        data class NullValue(val value: com.google.protobuf.NullValue = com.google.protobuf.NullValue.NULL_VALUE) : Kind()
        data class NumberValue(val value: Double) : Kind()
        data class StringValue(val value: String) : Kind()
        data class BoolValue(val value: Boolean) : Kind()
        data class StructValue(val value: Struct) : Kind()
        data class ListValue(val value: com.google.protobuf.ListValue) : Kind()
    }

    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = when (kind) {
            Kind.NotSet -> 0
            is Kind.NullValue -> DataSize.computeEnumSize(1, kind.value)
            is Kind.NumberValue -> DataSize.computeDoubleSize(2, kind.value)
            is Kind.StringValue -> DataSize.computeStringSize(3, kind.value)
            is Kind.BoolValue -> DataSize.computeBoolSize(4, kind.value)
            is Kind.StructValue -> DataSize.computeMessageSize(5, kind.value)
            is Kind.ListValue -> DataSize.computeMessageSize(6, kind.value)
        } + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /** A set oneof member is written even when it holds its default. */
    override fun serialize(stream: CodedOutputStream) {
        when (kind) {
            Kind.NotSet -> Unit
            is Kind.NullValue -> stream.writeEnum(1, kind.value)
            is Kind.NumberValue -> stream.writeDouble(2, kind.value)
            is Kind.StringValue -> stream.writeString(3, kind.value)
            is Kind.BoolValue -> stream.writeBool(4, kind.value)
            is Kind.StructValue -> stream.writeMessage(5, kind.value)
            is Kind.ListValue -> stream.writeMessage(6, kind.value)
        }
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Value>, MessageCompanion<Value> {
        override val fullName: String = "google.protobuf.Value"
        override fun deserialize(stream: CodedInputStream): Value {
            var kind: Kind = Kind.NotSet
            val unknownFields = stream.readFields { tag ->
                kind = when (tag) {
                    8 -> Kind.NullValue(com.google.protobuf.NullValue.entries.firstOrNull { it.number == stream.readEnum() }
                        ?: com.google.protobuf.NullValue.NULL_VALUE)
                    17 -> Kind.NumberValue(stream.readDouble())
                    26 -> Kind.StringValue(stream.readString())
                    32 -> Kind.BoolValue(stream.readBool())
                    42 -> Kind.StructValue(stream.readMessage(Struct))
                    50 -> Kind.ListValue(stream.readMessage(ListValue))
                    else -> return@readFields false
                }
                true
            }
            return Value(kind, unknownFields)
        }
    }
}

data class ListValue(val valuesList: List<Value> = emptyList(), val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = valuesList.sumOf { DataSize.computeMessageSize(1, it) } + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.writeMessageArray(1, valuesList)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<ListValue>, MessageCompanion<ListValue> {
        override val fullName: String = "google.protobuf.ListValue"
        override fun deserialize(stream: CodedInputStream): ListValue {
            val values = mutableListOf<Value>()
            val unknownFields = stream.readFields { tag -> (tag == 10).also { if (it) values += stream.readMessage(Value) } }
            return ListValue(values, unknownFields)
        }
    }
}

class ValueDSL {
    var kind: Value.Kind? = null

    fun build(): Value = Value(kind = kind ?: Value.Kind.NotSet)
}
