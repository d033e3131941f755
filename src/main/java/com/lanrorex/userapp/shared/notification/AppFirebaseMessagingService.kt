/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages are filtered by the
 * organizationId in their data and posted as a local notification when they carry a title or body.
 * Their data map is then forwarded to the payload handler. Registration and token refresh both
 * report the Firebase installation id.
 */
package com.lanrorex.userapp.shared.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanrorex.userapp.shared.setup.handleFirebaseInstallationId
import com.lanrorex.userapp.shared.setup.handleNotificationPayload
import com.lanrorex.userapp.shared.setup.handlePushNotification
import io.github.aakira.napier.Napier

/**
 * Handles incoming push messages and registration/token updates.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val data = message.data
        val organizationId = data["organizationId"]
        // A dropped message reaches neither the tray nor the payload handler.
        if (!shouldShow(organizationId)) {
            Napier.i("Dropping push for organizationId=$organizationId: not a connected organization")
            return
        }

        // Title and body come from the notification block when present, otherwise from the data map.
        val notification = message.notification
        val resolvedTitle = notification?.title ?: data["title"]
        val resolvedBody = notification?.body ?: data["body"]
        if (notification != null) {
            Napier.i("Push carried a notification block; the system owns display when backgrounded")
        }

        // A missing half becomes an empty string for the tray, so a body alone gives an untitled
        // notification, while handlePushNotification still receives the null.
        if (resolvedTitle != null || resolvedBody != null) {
            postNotification(this, resolvedTitle.orEmpty(), resolvedBody.orEmpty(), data)
            handlePushNotification(resolvedTitle, resolvedBody)
        } else {
            Napier.w("Push had no title or body; nothing to display")
        }

        // Runs whether or not anything was displayed, so a data-only message still reaches the
        // payload handler.
        if (data.isNotEmpty()) {
            handleNotificationPayload(data)
        }
    }

    override fun onRegistered(installationId: String) {
        super.onRegistered(installationId)
        Napier.i("FirebaseMessagingService.onRegistered")
        handleFirebaseInstallationId(installationId)
    }

    /**
     * A new token hands on the installation id (not the token), the one id the backend registers.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Napier.i("FirebaseMessagingService.onNewToken")
        // The id is fetched asynchronously and handled only in the success listener, after
        // onNewToken has already returned.
        com.google.firebase.installations.FirebaseInstallations.getInstance().id.addOnSuccessListener(::handleFirebaseInstallationId)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Napier.w("FCM deleted pending messages before they could be delivered")
    }

    private fun shouldShow(organizationId: String?): Boolean = PushDisplayDecision.shouldShow(organizationId)
}
