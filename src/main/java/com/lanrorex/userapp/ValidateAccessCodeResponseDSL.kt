/*
 * Collects nullable organization fields, then builds a ValidateAccessCodeResponse, substituting an
 * empty string for any field left unset.
 */
package com.lanrorex.userapp

class ValidateAccessCodeResponseDSL {
    var organization_id: String? = null
    var organization_name: String? = null

    fun build(): ValidateAccessCodeResponse {
        return ValidateAccessCodeResponse(
            organization_id.orEmpty(),
            organization_name.orEmpty()
        )
    }
}
