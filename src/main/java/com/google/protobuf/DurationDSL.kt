package com.google.protobuf

class DurationDSL {
    /**
     * Signed seconds of the span of time.
     */
    var seconds: Long? = null

    /**
     * Signed fractions of a second at nanosecond resolution of the span
     * of time.
     */
    var nanos: Int? = null

    /**
     * Unset parts become zero, and no sign or range check happens here.
     */
    fun build(): Duration = Duration(
        seconds = (seconds ?: 0L),
        nanos = (nanos ?: 0),
    )
}
