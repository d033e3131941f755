/*
 * Android-side helpers over the GitLive Firebase SDK: they build the remote-config wrapper, log
 * analytics events, and read or watch the installation ID. The three functions after the first
 * catch any Exception, log a warning through Napier and return normally, so Firebase errors do not
 * reach callers. The ID read returns null in that case.
 */
package com.lanrorex.userapp.shared.firebase

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.analytics.analytics
import dev.gitlive.firebase.analytics.logEvent
import dev.gitlive.firebase.installations.installations
import dev.gitlive.firebase.remoteconfig.remoteConfig
import io.github.aakira.napier.Napier

fun firebaseRemoteConfig(): FirebaseRemoteConfig =
    FirebaseRemoteConfig(Firebase.remoteConfig)

fun firebaseLogAnalyticsEvent(name: String, params: Map<String, Any?>) {
    try {
        Firebase.analytics.logEvent(name) {
            // Values are converted to types Analytics accepts. Int and Float are widened to Long
            // and Double, Boolean becomes 1 or 0 (true gives 1L), null entries are dropped, and
            // any other type is sent as its toString().
            params.forEach { (key, value) ->
                when (value) {
                    null -> Unit
                    is String -> param(key, value)
                    is Int -> param(key, value.toLong())
                    is Long -> param(key, value)
                    is Double -> param(key, value)
                    is Float -> param(key, value.toDouble())
                    is Boolean -> param(key, if (value) 1L else 0L)
                    else -> param(key, value.toString())
                }
            }
        }
    } catch (e: Exception) {
        Napier.w("firebaseLogAnalyticsEvent failed", e)
    }
}

suspend fun firebaseInstallationId(): String? = try {
    Firebase.installations.getId()
} catch (e: Exception) {
    Napier.w("firebaseInstallationId failed", e)
    null
}

fun observeFirebaseInstallationIdChanges(onChanged: (String) -> Unit) {
    try {
        // Calls the Android SDK's FirebaseInstallations directly; onChanged runs with each new ID
        // it reports.
        com.google.firebase.installations.FirebaseInstallations.getInstance()
            .registerFidListener { fid -> onChanged(fid) }
    } catch (e: Exception) {
        Napier.w("observeFirebaseInstallationIdChanges failed", e)
    }
}
