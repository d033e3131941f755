/*
 * These are top-level builders. Each one makes a new DSL object, runs the caller's block with that
 * object as receiver, and returns the result of its build().
 */
package com.lanrorex.userapp

fun getPrintsRequest(builderDsl: GetPrintsRequestDSL.() -> Unit): GetPrintsRequest {
    val dsl = GetPrintsRequestDSL()
    // Any field the block leaves unset keeps its DSL default when build() runs.
    builderDsl(dsl)
    return dsl.build()
}

fun getPrintsResponse(builderDsl: GetPrintsResponseDSL.() -> Unit): GetPrintsResponse {
    val dsl = GetPrintsResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun printItem(builderDsl: PrintItemDSL.() -> Unit): PrintItem {
    val dsl = PrintItemDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun recordingAuth(builderDsl: RecordingAuthDSL.() -> Unit): RecordingAuth {
    val dsl = RecordingAuthDSL()
    builderDsl(dsl)
    return dsl.build()
}
