/*
 * Holds an optional bool; build() uses false when it was never set.
 */
package com.google.protobuf

class BoolValueDSL {
    /**
     * The bool value.
     */
    var value: Boolean? = null

    fun build(): BoolValue = BoolValue(
        value = (value ?: false),
    )
}
