/*
 * Holds optional bytes; build() uses an empty ByteArray when unset.
 */
package com.google.protobuf

class BytesValueDSL {
    /**
     * The bytes value.
     */
    var value: ByteArray? = null

    fun build(): BytesValue = BytesValue(
        value = (value ?: ByteArray(0)),
    )
}
