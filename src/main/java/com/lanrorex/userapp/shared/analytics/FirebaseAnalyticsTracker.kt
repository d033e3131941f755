package com.lanrorex.userapp.shared.analytics

import com.lanrorex.userapp.shared.firebase.firebaseLogAnalyticsEvent
import io.github.aakira.napier.Napier

private const val SCREEN_VIEW_EVENT = "screen_view"

private const val SCREEN_NAME_PARAM = "screen_name"

private const val SCREEN_CLASS_PARAM = "screen_class"

object FirebaseAnalyticsTracker {

    /**
     * Log a custom event with optional parameters.
     */
    fun logEvent(name: String, params: Map<String, Any> = emptyMap()) {
        if (name.isBlank()) return
        // Failures are logged and swallowed, so a tracking error never reaches the calling screen
        // or flow.
        try {
            firebaseLogAnalyticsEvent(name, params)
        } catch (error: Exception) {
            Napier.e("Failed to log analytics event: $name with params: $params", error)
        }
    }

    /**
     * Vararg overload for convenient event parameters.
     */
    fun logEvent(name: String, vararg params: Pair<String, Any>) {
        // With duplicate keys, toMap keeps the last pair.
        logEvent(name, params.toMap())
    }

    /**
     * Log a screen view event using a simple screen identifier.
     */
    fun logScreenView(screenClass: String) {
        if (screenClass.isBlank()) return
        // The one identifier fills both screen_name and screen_class.
        logEvent(
            SCREEN_VIEW_EVENT,
            SCREEN_NAME_PARAM to screenClass,
            SCREEN_CLASS_PARAM to screenClass
        )
    }
}
