/*
 * Top-level actions that open system screens or a link, each resolving a Context from Koin and
 * starting an activity from it.
 */
package com.lanrorex.userapp.shared.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent
import org.koin.java.KoinJavaComponent

fun openAppSettings() {
    // The delegate resolves the Context from Koin on first use, here when the intent is built.
    val context: Context by KoinJavaComponent.inject(Context::class.java)
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
            "package", context.packageName, null
        )
    )
    // Android throws when a non-Activity context starts an activity without a new-task flag, so
    // the flag is added only in that case.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun openLink(link: String) {
    val context: Context by KoinJavaComponent.inject(Context::class.java)
    val customTabsIntent = CustomTabsIntent.Builder().build()
    if (context !is Activity) customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    customTabsIntent.launchUrl(context, Uri.parse(link))
}

fun openVPNSettings() {
    val context: Context by KoinJavaComponent.inject(Context::class.java)
    val intent = Intent(Settings.ACTION_VPN_SETTINGS)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun openAppLanguageSettings() {
    val context: Context by KoinJavaComponent.inject(Context::class.java)
    // From Android 13 the app's own language screen opens; older versions fall back to the
    // system-wide locale settings.
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Intent(
            Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", context.packageName, null)
        )
    } else {
        @Suppress("DEPRECATION") Intent(Settings.ACTION_LOCALE_SETTINGS)
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
