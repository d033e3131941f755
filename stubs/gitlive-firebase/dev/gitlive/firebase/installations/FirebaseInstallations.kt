// Stand-in for dev.gitlive:firebase-installations (Android variant not served):
// `Firebase.installations.getId()`, handed on to the served com.google.firebase:firebase-installations AAR.
package dev.gitlive.firebase.installations

import dev.gitlive.firebase.Firebase
import kotlinx.coroutines.tasks.await

val Firebase.installations: FirebaseInstallations
    get() = FirebaseInstallations(com.google.firebase.installations.FirebaseInstallations.getInstance())

class FirebaseInstallations internal constructor(
    val android: com.google.firebase.installations.FirebaseInstallations,
) {
    /** The Firebase installation ID (FID) of this app instance. */
    suspend fun getId(): String = android.id.await()
}
