package com.lanrorex.userapp

class ContactOkResponseDSL {
    var message: String? = null

    /**
     * An unset message becomes "", which serialize then omits.
     */
    fun build(): ContactOkResponse = ContactOkResponse(
        message = message ?: ""
    )
}
