/*
 * Serializable request body that sends firebaseInstallationId under the JSON key
 * firebasePushNotificationToken.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FirebaseMobileRequest(
    @SerialName("firebasePushNotificationToken")
    val firebaseInstallationId: String
)
