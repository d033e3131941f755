/*
 * Holds an optional Int; build() falls back to 0 when unset.
 */
package com.google.protobuf

class Int32ValueDSL {
    /**
     * The int32 value.
     */
    var value: Int? = null

    fun build(): Int32Value = Int32Value(
        value = (value ?: 0),
    )
}
