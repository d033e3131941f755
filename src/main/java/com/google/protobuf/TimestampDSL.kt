package com.google.protobuf

class TimestampDSL {
    /**
     * Represents seconds of UTC time since Unix epoch
     * 1970-01-01T00:00:00Z.
     */
    var seconds: Long? = null

    /**
     * Non-negative fractions of a second at nanosecond resolution.
     */
    var nanos: Int? = null

    /**
     * An empty block gives the epoch itself, and negative nanos are not rejected here.
     */
    fun build(): Timestamp = Timestamp(
        seconds = (seconds ?: 0L),
        nanos = (nanos ?: 0),
    )
}
