/*
 * Android helpers for region, language, time format, VPN detection and date text. Each
 * Context-based helper fetches the Context from Koin on every call.
 */
package com.lanrorex.userapp.shared.utility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lanrorex.userapp.shared.models.TimeFormat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import org.koin.java.KoinJavaComponent

/**
 * Country code from the injected Context's configuration locale, read fresh on each access.
 */
val locale: String get() = KoinJavaComponent.inject<Context>(Context::class.java).value.resources.configuration.locale.country

val deviceLanguageCode: String get() = androidx.compose.ui.text.intl.Locale.current.language

fun getSystemTimeFormat(): TimeFormat {
    // Case-insensitive, so "us" becomes "US" and gives TWELVE_HOUR, while "DE" gives
    // TWENTY_FOUR_HOUR.
    return when (locale.uppercase()) {
        "US", "MM", "LR" -> TimeFormat.TWELVE_HOUR
        // "US": United States
        // "MM": Myanmar (Burma)
        // "LR": Liberia
        else -> TimeFormat.TWENTY_FOUR_HOUR
    }
}

fun isVPNEnabled(): Boolean {
    val coreContext = KoinJavaComponent.inject<Context>(Context::class.java).value
    val connectivityManager = coreContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Reports false when there is no active network or it has no capabilities.
    val activeNetwork = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
}

fun getLocalizedWeekday(epochMilliseconds: Long): String {
    // Builds a new formatter on each call; "EEEE" yields the full weekday name in the default
    // locale.
    val sdf = SimpleDateFormat("EEEE", java.util.Locale.getDefault())
    return sdf.format(java.util.Date(epochMilliseconds))
}

fun getLocalizedDate(epochMilliseconds: Long): String {
    val dateFormat = DateFormat.getDateInstance(
        DateFormat.MEDIUM,
        java.util.Locale.getDefault(),
    ).format(Date(epochMilliseconds))
    return dateFormat
}

/**
 * localeTag is ignored.
 */
fun setAppLocale(localeTag: String) {
    // No-op on Android.
}
