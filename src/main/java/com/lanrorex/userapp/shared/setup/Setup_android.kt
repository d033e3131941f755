/*
 * Android hooks: enable Crashlytics collection and route Napier logs to it; platform logging needs
 * no extra setup.
 */
package com.lanrorex.userapp.shared.setup

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.crashlytics.crashlytics

import io.github.aakira.napier.Napier

fun platformSpecificSetup() {
    Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
    Napier.base(CrashlyticsNapierAntilog())
}

fun setupPlatformLogging() {
}
