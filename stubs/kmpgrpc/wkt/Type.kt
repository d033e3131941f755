// Stand-in for the kmp-grpc runtime's well-known types (com.google.protobuf as kmp-grpc generates them, not
// Google's protobuf-java): Syntax, Field, Enum, EnumValue and Option from type.proto, and Api, Method, Mixin
// (with the missing ApiDSL) from api.proto. Own code, written from the project's DSL files.
package com.google.protobuf

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.MessageCompanion
import io.github.obleria.kmpgrpc.core.message.MessageDeserializer
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.Enum as ProtoEnum

// proto3 writes a scalar only when it differs from its default; these keep size and write in step.
private fun stringSize(number: Int, value: String) = if (value != "") DataSize.computeStringSize(number, value) else 0
private fun int32Size(number: Int, value: Int) = if (value != 0) DataSize.computeInt32Size(number, value) else 0
private fun boolSize(number: Int, value: Boolean) = if (value) DataSize.computeBoolSize(number, value) else 0
private fun enumSize(number: Int, value: ProtoEnum) = if (value.number != 0) DataSize.computeEnumSize(number, value) else 0
private fun messagesSize(number: Int, values: List<Message>) = values.sumOf { DataSize.computeMessageSize(number, it) }
private fun CodedOutputStream.string(number: Int, value: String) { if (value != "") writeString(number, value) }
private fun CodedOutputStream.int32(number: Int, value: Int) { if (value != 0) writeInt32(number, value) }
private fun CodedOutputStream.bool(number: Int, value: Boolean) { if (value) writeBool(number, value) }
private fun CodedOutputStream.enum(number: Int, value: ProtoEnum) { if (value.number != 0) writeEnum(number, value) }

/** An enum number read from the wire; numbers this side does not know fall back to [default]. */
private fun <E : ProtoEnum> CodedInputStream.readEnum(values: List<E>, default: E): E =
    readEnum().let { number -> values.firstOrNull { it.number == number } ?: default }

enum class Syntax(override val number: Int) : ProtoEnum {
    SYNTAX_PROTO2(0),
    SYNTAX_PROTO3(1),
    SYNTAX_EDITIONS(2)
}

data class Option(val name: String = "", val value: Any? = null, val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = stringSize(1, name) + (value?.let { DataSize.computeMessageSize(2, it) } ?: 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.string(1, name)
        value?.let { stream.writeMessage(2, it) }
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Option>, MessageCompanion<Option> {
        override val fullName: String = "google.protobuf.Option"
        override fun deserialize(stream: CodedInputStream): Option {
            var name = ""
            var value: Any? = null
            val unknownFields = stream.readFields { tag ->
                when (tag) {
                    10 -> name = stream.readString()
                    18 -> value = stream.readMessage(Any)
                    else -> return@readFields false
                }
                true
            }
            return Option(name, value, unknownFields)
        }
    }
}

data class Field(
    val kind: Kind = Kind.TYPE_UNKNOWN,
    val cardinality: Cardinality = Cardinality.CARDINALITY_UNKNOWN,
    val number: Int = 0,
    val name: String = "",
    val type_url: String = "",
    val oneof_index: Int = 0,
    val packed: Boolean = false,
    val optionsList: List<Option> = emptyList(),
    val json_name: String = "",
    val default_value: String = "",
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    enum class Kind(override val number: Int) : ProtoEnum {
        TYPE_UNKNOWN(0), TYPE_DOUBLE(1), TYPE_FLOAT(2), TYPE_INT64(3), TYPE_UINT64(4), TYPE_INT32(5),
        TYPE_FIXED64(6), TYPE_FIXED32(7), TYPE_BOOL(8), TYPE_STRING(9), TYPE_GROUP(10), TYPE_MESSAGE(11),
        TYPE_BYTES(12), TYPE_UINT32(13), TYPE_ENUM(14), TYPE_SFIXED32(15), TYPE_SFIXED64(16), TYPE_SINT32(17),
        TYPE_SINT64(18)
    }

    enum class Cardinality(override val number: Int) : ProtoEnum {
        CARDINALITY_UNKNOWN(0), CARDINALITY_OPTIONAL(1), CARDINALITY_REQUIRED(2), CARDINALITY_REPEATED(3)
    }

    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = enumSize(1, kind) + enumSize(2, cardinality) + int32Size(3, number) + stringSize(4, name) +
            stringSize(6, type_url) + int32Size(7, oneof_index) + boolSize(8, packed) + messagesSize(9, optionsList) +
            stringSize(10, json_name) + stringSize(11, default_value) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.enum(1, kind)
        stream.enum(2, cardinality)
        stream.int32(3, number)
        stream.string(4, name)
        stream.string(6, type_url)
        stream.int32(7, oneof_index)
        stream.bool(8, packed)
        stream.writeMessageArray(9, optionsList)
        stream.string(10, json_name)
        stream.string(11, default_value)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Field>, MessageCompanion<Field> {
        override val fullName: String = "google.protobuf.Field"
        override fun deserialize(stream: CodedInputStream): Field {
            var field = Field()
            val options = mutableListOf<Option>()
            val unknownFields = stream.readFields { tag ->
                field = when (tag) {
                    8 -> field.copy(kind = stream.readEnum(Kind.entries, Kind.TYPE_UNKNOWN))
                    16 -> field.copy(cardinality = stream.readEnum(Cardinality.entries, Cardinality.CARDINALITY_UNKNOWN))
                    24 -> field.copy(number = stream.readInt32())
                    34 -> field.copy(name = stream.readString())
                    50 -> field.copy(type_url = stream.readString())
                    56 -> field.copy(oneof_index = stream.readInt32())
                    64 -> field.copy(packed = stream.readBool())
                    74 -> field.also { options += stream.readMessage(Option) }
                    82 -> field.copy(json_name = stream.readString())
                    90 -> field.copy(default_value = stream.readString())
                    else -> return@readFields false
                }
                true
            }
            return field.copy(optionsList = options, unknownFields = unknownFields)
        }
    }
}

data class EnumValue(
    val name: String = "",
    val number: Int = 0,
    val optionsList: List<Option> = emptyList(),
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = stringSize(1, name) + int32Size(2, number) + messagesSize(3, optionsList) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.string(1, name)
        stream.int32(2, number)
        stream.writeMessageArray(3, optionsList)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<EnumValue>, MessageCompanion<EnumValue> {
        override val fullName: String = "google.protobuf.EnumValue"
        override fun deserialize(stream: CodedInputStream): EnumValue {
            var name = ""
            var number = 0
            val options = mutableListOf<Option>()
            val unknownFields = stream.readFields { tag ->
                when (tag) {
                    10 -> name = stream.readString()
                    16 -> number = stream.readInt32()
                    26 -> options += stream.readMessage(Option)
                    else -> return@readFields false
                }
                true
            }
            return EnumValue(name, number, options, unknownFields)
        }
    }
}

/** An enum type description (type.proto), not to be confused with kotlin.Enum. */
data class Enum(
    val name: String = "",
    val enumvalueList: List<EnumValue> = emptyList(),
    val optionsList: List<Option> = emptyList(),
    val source_context: SourceContext? = null,
    val syntax: Syntax = Syntax.SYNTAX_PROTO2,
    val edition: String = "",
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = stringSize(1, name) + messagesSize(2, enumvalueList) + messagesSize(3, optionsList) +
            (source_context?.let { DataSize.computeMessageSize(4, it) } ?: 0) + enumSize(5, syntax) + stringSize(6, edition) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.string(1, name)
        stream.writeMessageArray(2, enumvalueList)
        stream.writeMessageArray(3, optionsList)
        source_context?.let { stream.writeMessage(4, it) }
        stream.enum(5, syntax)
        stream.string(6, edition)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Enum>, MessageCompanion<Enum> {
        override val fullName: String = "google.protobuf.Enum"
        override fun deserialize(stream: CodedInputStream): Enum {
            var result = Enum()
            val values = mutableListOf<EnumValue>()
            val options = mutableListOf<Option>()
            val unknownFields = stream.readFields { tag ->
                result = when (tag) {
                    10 -> result.copy(name = stream.readString())
                    18 -> result.also { values += stream.readMessage(EnumValue) }
                    26 -> result.also { options += stream.readMessage(Option) }
                    34 -> result.copy(source_context = stream.readMessage(SourceContext))
                    40 -> result.copy(syntax = stream.readEnum(Syntax.entries, Syntax.SYNTAX_PROTO2))
                    50 -> result.copy(edition = stream.readString())
                    else -> return@readFields false
                }
                true
            }
            return result.copy(enumvalueList = values, optionsList = options, unknownFields = unknownFields)
        }
    }
}

data class Mixin(val name: String = "", val root: String = "", val unknownFields: List<UnknownField> = emptyList()) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = stringSize(1, name) + stringSize(2, root) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.string(1, name)
        stream.string(2, root)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Mixin>, MessageCompanion<Mixin> {
        override val fullName: String = "google.protobuf.Mixin"
        override fun deserialize(stream: CodedInputStream): Mixin {
            var name = ""
            var root = ""
            val unknownFields = stream.readFields { tag ->
                when (tag) {
                    10 -> name = stream.readString()
                    18 -> root = stream.readString()
                    else -> return@readFields false
                }
                true
            }
            return Mixin(name, root, unknownFields)
        }
    }
}

data class Method(
    val name: String = "",
    val request_type_url: String = "",
    val request_streaming: Boolean = false,
    val response_type_url: String = "",
    val response_streaming: Boolean = false,
    val optionsList: List<Option> = emptyList(),
    val syntax: Syntax = Syntax.SYNTAX_PROTO2,
    val edition: String = "",
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = stringSize(1, name) + stringSize(2, request_type_url) + boolSize(3, request_streaming) +
            stringSize(4, response_type_url) + boolSize(5, response_streaming) + messagesSize(6, optionsList) +
            enumSize(7, syntax) + stringSize(8, edition) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.string(1, name)
        stream.string(2, request_type_url)
        stream.bool(3, request_streaming)
        stream.string(4, response_type_url)
        stream.bool(5, response_streaming)
        stream.writeMessageArray(6, optionsList)
        stream.enum(7, syntax)
        stream.string(8, edition)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Method>, MessageCompanion<Method> {
        override val fullName: String = "google.protobuf.Method"
        override fun deserialize(stream: CodedInputStream): Method {
            var result = Method()
            val options = mutableListOf<Option>()
            val unknownFields = stream.readFields { tag ->
                result = when (tag) {
                    10 -> result.copy(name = stream.readString())
                    18 -> result.copy(request_type_url = stream.readString())
                    24 -> result.copy(request_streaming = stream.readBool())
                    34 -> result.copy(response_type_url = stream.readString())
                    40 -> result.copy(response_streaming = stream.readBool())
                    50 -> result.also { options += stream.readMessage(Option) }
                    56 -> result.copy(syntax = stream.readEnum(Syntax.entries, Syntax.SYNTAX_PROTO2))
                    66 -> result.copy(edition = stream.readString())
                    else -> return@readFields false
                }
                true
            }
            return result.copy(optionsList = options, unknownFields = unknownFields)
        }
    }
}

data class Api(
    val name: String = "",
    val methodsList: List<Method> = emptyList(),
    val optionsList: List<Option> = emptyList(),
    val version: String = "",
    val source_context: SourceContext? = null,
    val mixinsList: List<Mixin> = emptyList(),
    val syntax: Syntax = Syntax.SYNTAX_PROTO2,
    val edition: String = "",
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String get() = Companion.fullName
    override val requiredSize: Int
        get() = stringSize(1, name) + messagesSize(2, methodsList) + messagesSize(3, optionsList) + stringSize(4, version) +
            (source_context?.let { DataSize.computeMessageSize(5, it) } ?: 0) + messagesSize(6, mixinsList) +
            enumSize(7, syntax) + stringSize(8, edition) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(stream: CodedOutputStream) {
        stream.string(1, name)
        stream.writeMessageArray(2, methodsList)
        stream.writeMessageArray(3, optionsList)
        stream.string(4, version)
        source_context?.let { stream.writeMessage(5, it) }
        stream.writeMessageArray(6, mixinsList)
        stream.enum(7, syntax)
        stream.string(8, edition)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : MessageDeserializer<Api>, MessageCompanion<Api> {
        override val fullName: String = "google.protobuf.Api"
        override fun deserialize(stream: CodedInputStream): Api {
            var result = Api()
            val methods = mutableListOf<Method>()
            val options = mutableListOf<Option>()
            val mixins = mutableListOf<Mixin>()
            val unknownFields = stream.readFields { tag ->
                result = when (tag) {
                    10 -> result.copy(name = stream.readString())
                    18 -> result.also { methods += stream.readMessage(Method) }
                    26 -> result.also { options += stream.readMessage(Option) }
                    34 -> result.copy(version = stream.readString())
                    42 -> result.copy(source_context = stream.readMessage(SourceContext))
                    50 -> result.also { mixins += stream.readMessage(Mixin) }
                    56 -> result.copy(syntax = stream.readEnum(Syntax.entries, Syntax.SYNTAX_PROTO2))
                    66 -> result.copy(edition = stream.readString())
                    else -> return@readFields false
                }
                true
            }
            return result.copy(methodsList = methods, optionsList = options, mixinsList = mixins, unknownFields = unknownFields)
        }
    }
}

class ApiDSL {
    var name: String? = null
    val methodsList: MutableList<Method> = mutableListOf()
    val optionsList: MutableList<Option> = mutableListOf()
    var version: String? = null
    var source_context: SourceContext? = null
    val mixinsList: MutableList<Mixin> = mutableListOf()
    var syntax: Syntax? = null
    var edition: String? = null

    fun build(): Api = Api(
        name = name ?: "",
        methodsList = methodsList,
        optionsList = optionsList,
        version = version ?: "",
        source_context = source_context,
        mixinsList = mixinsList,
        syntax = syntax ?: Syntax.SYNTAX_PROTO2,
        edition = edition ?: "",
    )
}
