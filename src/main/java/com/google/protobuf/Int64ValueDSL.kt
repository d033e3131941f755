/*
 * Holds an optional Long; build() falls back to 0L when unset.
 */
package com.google.protobuf

class Int64ValueDSL {
    /**
     * The int64 value.
     */
    var value: Long? = null

    fun build(): Int64Value = Int64Value(
        value = (value ?: 0L),
    )
}
