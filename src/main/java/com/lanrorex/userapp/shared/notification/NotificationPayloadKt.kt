package com.lanrorex.userapp.shared.notification

/**
 * Each platform supplies this. On Android, it posts a tray notification with an empty payload.
 */
expect fun showLocalNotification(
    title: String,
    body: String,
)
