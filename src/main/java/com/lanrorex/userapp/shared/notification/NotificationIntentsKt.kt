/*
 * Handles a launch intent from a notification tap, accepting only intents marked by
 * postNotification or carrying FCM's sent-time extra.
 */
package com.lanrorex.userapp.shared.notification

import android.content.Intent
import com.lanrorex.userapp.shared.setup.handleNotificationClick
import com.lanrorex.userapp.shared.setup.handleNotificationPayload
import io.github.aakira.napier.Napier

private const val KEY_FCM_SENT_TIME = "google.sent_time"

fun handleNotificationIntent(intent: Intent?) {
    val payload = intent?.extras ?: return
    val isOurClick = payload.containsKey(ACTION_NOTIFICATION_CLICK)
    val isFcmPayload = payload.containsKey(KEY_FCM_SENT_TIME)
    if (!isOurClick && !isFcmPayload) return

    val extras =
        payload
            .keySet()
            .filter { it != ACTION_NOTIFICATION_CLICK }
            .mapNotNull { key -> payload.get(key)?.let { key to it } }.toMap()

    Napier.i("Notification tap received from ${if (isOurClick) "app-built" else "FCM-built"} notification")
    // Notifications built in onMessageReceived already had their data handled there, so only
    // FCM-built taps pass through the payload handler here.
    if (isFcmPayload) {
        handleNotificationPayload(extras)
    }
    handleNotificationClick(extras)

    // Removing the marker and every forwarded key, sent time included, makes a repeat call with
    // the same intent return at the check above.
    intent.removeExtra(ACTION_NOTIFICATION_CLICK)
    extras.keys.forEach { intent.removeExtra(it) }
}
