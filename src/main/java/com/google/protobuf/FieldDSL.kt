package com.google.protobuf

class FieldDSL {
    /**
     * The field type.
     */
    var kind: Field.Kind? = null

    /**
     * The field cardinality.
     */
    var cardinality: Field.Cardinality? = null

    /**
     * The field number.
     */
    var number: Int? = null

    /**
     * The field name.
     */
    var name: String? = null

    /**
     * The field type URL, without the scheme, for message or enumeration
     * types. Example: `"type.googleapis.com/google.protobuf.Timestamp"`.
     */
    var type_url: String? = null

    /**
     * The index of the field type in `Type.oneofs`, for message or enumeration
     * types. The first type has index 1; zero means the type is not in the list.
     */
    var oneof_index: Int? = null

    /**
     * Whether to use alternative packed wire representation.
     */
    var packed: Boolean? = null

    /**
     * The protocol buffer options.
     */
    val optionsList: MutableList<Option> = mutableListOf()

    /**
     * The field JSON name.
     */
    var json_name: String? = null

    /**
     * The string value of the default value of this field.
     */
    var default_value: String? = null

    /**
     * Every scalar gets a non-null default: TYPE_UNKNOWN, CARDINALITY_UNKNOWN, 0, empty strings or
     * false.
     */
    fun build(): Field = Field(
        kind = (kind ?: Field.Kind.TYPE_UNKNOWN),
        cardinality = (cardinality ?: Field.Cardinality.CARDINALITY_UNKNOWN),
        number = (number ?: 0),
        name = (name ?: ""),
        type_url = (type_url ?: ""),
        oneof_index = (oneof_index ?: 0),
        packed = (packed ?: false),
        optionsList = optionsList,
        json_name = (json_name ?: ""),
        default_value = (default_value ?: ""),
    )
}
