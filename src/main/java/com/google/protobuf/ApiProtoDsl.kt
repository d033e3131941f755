/*
 * Each of the three builders configures a fresh DSL object with apply, then returns build().
 */
package com.google.protobuf

fun api(builderDsl: ApiDSL.() -> Unit): Api =
  ApiDSL()
    .apply(builderDsl)
    .build()

fun method(builderDsl: MethodDSL.() -> Unit): Method =
  MethodDSL()
    .apply(builderDsl)
    .build()

fun mixin(builderDsl: MixinDSL.() -> Unit): Mixin =
  MixinDSL()
    .apply(builderDsl)
    .build()
