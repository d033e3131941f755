/*
 * Holds an optional float; build() falls back to 0.0f when unset.
 */
package com.google.protobuf

class FloatValueDSL {
    /**
     * The float value.
     */
    var value: Float? = null

    fun build(): FloatValue = FloatValue(
        value = (value ?: 0.0f),
    )
}
