// Stand-in for dev.gitlive:firebase-crashlytics (Android variant not served):
// `Firebase.crashlytics.setCrashlyticsCollectionEnabled(...)`, handed on to the served
// com.google.firebase:firebase-crashlytics AAR.
package dev.gitlive.firebase.crashlytics

import dev.gitlive.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics(com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance())

class FirebaseCrashlytics internal constructor(
    val android: com.google.firebase.crashlytics.FirebaseCrashlytics,
) {
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        android.setCrashlyticsCollectionEnabled(enabled)
    }
}
