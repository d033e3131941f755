package com.google.protobuf

class OptionDSL {
    /**
     * The option's name. For protobuf built-in options (options defined in
     * descriptor.proto), this is the short name. For example, `"map_entry"`.
     * For custom options, it should be the fully-qualified name. For example,
     * `"google.api.http"`.
     */
    var name: String? = null

    /**
     * The option's value packed in an Any message. If the value is a primitive,
     * the corresponding wrapper type defined in google/protobuf/wrappers.proto
     * should be used. If the value is an enum, it should be stored as an int32
     * value using the google.protobuf.Int32Value type.
     */
    var value: Any? = null

    /**
     * Only name gets a default, so an unset value stays null rather than an empty Any. The packed
     * type is not checked against the name.
     */
    fun build(): Option = Option(
        name = (name ?: ""),
        value = value,
    )
}
