/*
 * Opens the app's launch activity when a notification is tapped, copying each payload entry into
 * the intent as a string extra after a fixed click marker.
 */
@file:JvmName("PushDisplayDecisionKt")

package com.lanrorex.userapp.shared.notification

import android.content.Context
import android.content.Intent
import io.github.aakira.napier.Napier

/**
 * Opens the launcher activity, passing the push payload as extras.
 */
fun launchAppFromNotification(
    context: Context,
    payload: Map<String, String>,
) {
    val packageManager = context.applicationContext.packageManager
    val launchIntent = packageManager.getLaunchIntentForPackage(
        context.applicationContext.packageName,
    )
    if (launchIntent == null) {
        Napier.w("Cannot open app from notification: no launch intent for this package")
        return
    }

    // Starting an activity from the application context rather than an activity requires NEW_TASK;
    // CLEAR_TOP removes activities stacked above an existing launcher instance.
    launchIntent.addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
    )
    launchIntent.putExtra(
        "com.lanrorex.userapp.notification.ACTION_NOTIFICATION_CLICK",
        "com.lanrorex.userapp.notification.ACTION_NOTIFICATION_CLICK",
    )
    payload.forEach { (key, value) -> launchIntent.putExtra(key, value) }
    context.applicationContext.startActivity(launchIntent)
}
