/*
 * Runs the block on a fresh AnyDSL, then returns its build() result.
 */
package com.google.protobuf

fun any(builderDsl: AnyDSL.() -> Unit): Any =
  AnyDSL()
    .apply(builderDsl)
    .build()
