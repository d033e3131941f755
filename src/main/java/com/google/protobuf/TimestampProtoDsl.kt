/*
 * Runs the block on a new TimestampDSL and returns its built Timestamp.
 */
package com.google.protobuf

fun timestamp(builderDsl: TimestampDSL.() -> Unit): Timestamp = TimestampDSL().apply(builderDsl).build()
