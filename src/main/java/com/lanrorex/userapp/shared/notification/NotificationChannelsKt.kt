/*
 * Creates the channel that postNotification posts to, reading the same channel id from the runtime
 * config. It returns silently when the NotificationManager is unavailable.
 */
package com.lanrorex.userapp.shared.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig

/**
 * Registers the app's default high-importance notification channel with lights and the default
 * notification sound.
 */
fun createDefaultNotificationChannel(context: Context) {
    val manager = context.getSystemService(NotificationManager::class.java) ?: return
    val audio =
        AudioAttributes
            .Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

    // Once a channel with this id exists, calling this again does not change its importance or
    // sound. Changes to those settings therefore never reach a channel that was already created.
    manager.createNotificationChannel(
        NotificationChannel(
            AndroidAppRuntimeConfig.require().notificationChannelId,
            "General",
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            enableLights(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audio)
        },
    )
}
