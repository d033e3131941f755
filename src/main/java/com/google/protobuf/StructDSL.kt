package com.google.protobuf

class StructDSL {
    /**
     * Unordered map of dynamically typed values.
     */
    val fieldsMap: MutableMap<String, Value> = mutableMapOf()

    /**
     * Keys are unique, so a later put replaces the earlier value.
     */
    fun build(): Struct = Struct(
        fieldsMap = fieldsMap,
    )
}
