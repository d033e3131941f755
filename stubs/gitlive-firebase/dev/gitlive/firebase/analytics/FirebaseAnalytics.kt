// Stand-in for dev.gitlive:firebase-analytics (Android variant not served; the analytics service
// itself can't be had here): `Firebase.analytics` and `logEvent(name) { param(...) }`.
// An event is not sent anywhere: it is written to the log (Napier) with its parameters.
package dev.gitlive.firebase.analytics

import dev.gitlive.firebase.Firebase
import io.github.aakira.napier.Napier

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics

object FirebaseAnalytics {
    fun logEvent(name: String, parameters: Map<String, Any>? = null) {
        Napier.i("event $name ${parameters.orEmpty()}", tag = "FirebaseAnalytics")
    }
}

/** Collects the parameters of one event. */
class ParametersBuilder {
    internal val parameters = linkedMapOf<String, Any>()

    fun param(key: String, value: String) {
        parameters[key] = value
    }

    fun param(key: String, value: Long) {
        parameters[key] = value
    }

    fun param(key: String, value: Double) {
        parameters[key] = value
    }
}

fun FirebaseAnalytics.logEvent(name: String, builder: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(builder).parameters)
}
