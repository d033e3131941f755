/*
 * Each function applies the block to a fresh builder and returns build(), so no builder state is
 * shared between calls.
 */
package com.google.protobuf

fun struct(builderDsl: StructDSL.() -> Unit): Struct =
  StructDSL()
    .apply(builderDsl)
    .build()

fun value(builderDsl: ValueDSL.() -> Unit): Value {
  return ValueDSL()
    .apply(builderDsl)
    .build()
}

fun listValue(builderDsl: ListValueDSL.() -> Unit): ListValue {
  return ListValueDSL()
    .apply(builderDsl)
    .build()
}
