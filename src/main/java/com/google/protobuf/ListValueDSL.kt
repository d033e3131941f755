package com.google.protobuf

class ListValueDSL {
    /**
     * Repeated field of dynamically typed values.
     */
    val valuesList: MutableList<Value> = mutableListOf()

    /**
     * Values keep insertion order, and an empty list builds an empty ListValue.
     */
    fun build(): ListValue = ListValue(
        valuesList = valuesList,
    )
}
