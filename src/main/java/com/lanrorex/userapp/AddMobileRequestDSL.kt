/*
 * Mutable builder whose fields start as null. build() turns each unset field into an empty string,
 * which AddMobileRequest leaves out when it serializes, and it passes no unknown fields.
 */
package com.lanrorex.userapp

class AddMobileRequestDSL {

    var firebaseInstallationId: String? = null
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceModel: String? = null
    var jpushRegistrationId: String? = null

    fun build() = AddMobileRequest(
        firebaseInstallationId = firebaseInstallationId ?: "",
        deviceId = deviceId ?: "",
        deviceName = deviceName ?: "",
        deviceModel = deviceModel ?: "",
        jpushRegistrationId = jpushRegistrationId ?: "",
    )
}
