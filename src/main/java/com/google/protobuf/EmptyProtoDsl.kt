/*
 * Runs the block on a new EmptyDSL and returns build()'s result.
 */
package com.google.protobuf

fun empty(builderDsl: EmptyDSL.() -> Unit): Empty = EmptyDSL().apply(builderDsl).build()
