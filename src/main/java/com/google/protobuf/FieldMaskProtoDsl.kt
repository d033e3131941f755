/*
 * Runs the block on a fresh FieldMaskDSL and returns its built FieldMask.
 */
package com.google.protobuf

fun fieldMask(builderDsl: FieldMaskDSL.() -> Unit): FieldMask = FieldMaskDSL().apply(builderDsl).build()
