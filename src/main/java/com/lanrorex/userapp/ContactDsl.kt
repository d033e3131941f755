/*
 * Builder entry points for contact messages. Each one creates a fresh DSL object, applies the
 * caller's block to it and returns the built message.
 */
package com.lanrorex.userapp

fun contactOkResponse(
    builderDsl: ContactOkResponseDSL.() -> Unit,
): ContactOkResponse =
    ContactOkResponseDSL().also(builderDsl).build()

fun addMobileRequest(
    builderDsl: AddMobileRequestDSL.() -> Unit,
): AddMobileRequest =
    AddMobileRequestDSL().also(builderDsl).build()

fun removeMobileRequest(
    builderDsl: RemoveMobileRequestDSL.() -> Unit,
): RemoveMobileRequest =
    RemoveMobileRequestDSL().also(builderDsl).build()
