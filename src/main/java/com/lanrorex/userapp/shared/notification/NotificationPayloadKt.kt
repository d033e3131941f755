/*
 * Posts a tray notification with no tap payload, using the Context registered in Koin.
 */
package com.lanrorex.userapp.shared.notification

import android.content.Context
import org.koin.java.KoinJavaComponent

fun showLocalNotification(
    title: String,
    body: String,
) {
    postNotification(KoinJavaComponent.inject<Context>(Context::class.java).value, title, body, emptyMap())
}
