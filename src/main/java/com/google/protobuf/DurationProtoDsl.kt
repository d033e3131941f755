/*
 * Runs the block on a new DurationDSL and returns its built Duration.
 */
package com.google.protobuf

fun duration(builderDsl: DurationDSL.() -> Unit): Duration = DurationDSL().apply(builderDsl).build()
