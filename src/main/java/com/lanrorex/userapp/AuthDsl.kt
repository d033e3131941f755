/*
 * Builds a ValidateAccessCodeResponse by running a block on a fresh builder.
 */
package com.lanrorex.userapp

fun validateAccessCodeResponse(
    builderDsl: ValidateAccessCodeResponseDSL.() -> Unit,
): ValidateAccessCodeResponse =
    ValidateAccessCodeResponseDSL().also(builderDsl).build()
