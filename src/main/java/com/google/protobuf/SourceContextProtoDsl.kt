/*
 * Runs the block on a new SourceContextDSL and returns its built SourceContext.
 */
package com.google.protobuf

fun sourceContext(builderDsl: SourceContextDSL.() -> Unit): SourceContext =
        SourceContextDSL().apply(builderDsl).build()
