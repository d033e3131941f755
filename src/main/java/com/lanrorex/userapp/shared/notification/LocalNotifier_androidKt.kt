/*
 * Builds and posts tray notifications whose tap relaunches the app with the message data attached
 * as intent extras. postNotification picks a random id and builds the notification on the
 * configured channel. tapIntent then makes a PendingIntent carrying the payload plus the click
 * marker that handleNotificationIntent looks for.
 */
package com.lanrorex.userapp.shared.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig
import io.github.aakira.napier.Napier
import kotlin.random.Random

/**
 * Used as both the extra key and its value; handleNotificationIntent checks only for the key.
 */
internal const val ACTION_NOTIFICATION_CLICK = "com.lanrorex.userapp.notification.ACTION_NOTIFICATION_CLICK"

/**
 * Posts a system-tray notification. A fresh random id is used per call so notifications stack
 * rather than replace each other.
 */
fun postNotification(
    context: Context,
    title: String,
    body: String,
    payload: Map<String, String>,
) {
    val manager = NotificationManagerCompat.from(context)
    if (!manager.areNotificationsEnabled()) {
        Napier.w("Notification not posted: notifications are disabled for this app")
        return
    }

    // Also used as the PendingIntent request code, so each notification's tap intent stays
    // separate and FLAG_UPDATE_CURRENT does not overwrite another notification's extras.
    val id = Random.nextInt(0, Int.MAX_VALUE)
    val runtime = AndroidAppRuntimeConfig.require()
    val notification =
        NotificationCompat
            .Builder(context, runtime.notificationChannelId)
            .setSmallIcon(runtime.notificationIconResId)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(tapIntent(context, payload, id))
            .build()

    try {
        manager.notify(id, notification)
    } catch (exception: SecurityException) {
        Napier.w("Notification not posted: permission denied", exception)
    }
}

private fun tapIntent(
    context: Context,
    payload: Map<String, String>,
    id: Int,
): PendingIntent? {
    val launch =
        context.applicationContext.packageManager
            .getLaunchIntentForPackage(context.applicationContext.packageName)
            ?: return null
    launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    launch.putExtra(ACTION_NOTIFICATION_CLICK, ACTION_NOTIFICATION_CLICK)
    payload.forEach { (key, value) -> launch.putExtra(key, value) }

    return PendingIntent.getActivity(
        context,
        id,
        launch,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
}
