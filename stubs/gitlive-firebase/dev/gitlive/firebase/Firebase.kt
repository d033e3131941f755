// Stand-in for dev.gitlive:firebase-app (Kotlin multiplatform Firebase SDK, Android variant not served):
// the `Firebase` entry object and `Firebase.initialize(context)`, handed on to the served
// com.google.firebase:firebase-common AAR.
package dev.gitlive.firebase

import android.content.Context

/** Entry point the per-product extensions (`Firebase.analytics`, `Firebase.crashlytics`, ...) hang on. */
object Firebase

/** Wraps the Android FirebaseApp. */
class FirebaseApp internal constructor(val android: com.google.firebase.FirebaseApp)

/**
 * Initialises the default app from the options in the app's resources (google_app_id, ...).
 * Returns null when those resources are missing, as the Android SDK does.
 */
fun Firebase.initialize(context: Context): FirebaseApp? =
    com.google.firebase.FirebaseApp.initializeApp(context)?.let { FirebaseApp(it) }
