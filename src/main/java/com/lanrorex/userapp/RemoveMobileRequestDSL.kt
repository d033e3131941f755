/*
 * Mutable builder; build() maps each null property to an empty string, so unset ids are left out
 * of the encoding.
 */
package com.lanrorex.userapp

class RemoveMobileRequestDSL {
    var deviceId: String? = null
    var firebaseInstallationId: String? = null
    var jpushRegistrationId: String? = null

    fun build(): RemoveMobileRequest = RemoveMobileRequest(
        deviceId = deviceId ?: "", 
        firebaseInstallationId = firebaseInstallationId ?: "", 
        jpushRegistrationId = jpushRegistrationId ?: ""
    )
}
