/*
 * Mutable builder; build() turns each null property into an empty string and leaves unknownFields
 * empty.
 */
package com.lanrorex.userapp

class RecordingAuthDSL {
    var tw_account_sid: String? = null
    var tw_key_sid: String? = null
    var tw_key_secret: String? = null

    fun build(): RecordingAuth = RecordingAuth(
        tw_account_sid = tw_account_sid ?: "", 
        tw_key_sid = tw_key_sid ?: "", 
        tw_key_secret = tw_key_secret ?: ""
    )
}
