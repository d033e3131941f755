/*
 * Has no settable fields, so build() constructs Empty with no arguments.
 */
package com.google.protobuf

class EmptyDSL {
    fun build(): Empty = Empty(
    )
}
