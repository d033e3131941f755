/*
 * Fetches remote config once, logging and swallowing any exception so callers carry on.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.utility.FirebaseUtils

import io.github.aakira.napier.Napier

suspend fun refreshRemoteConfig() {
    try {
        FirebaseUtils.fetchRemoteConfig()
    } catch (e: Exception) {
        Napier.e("Failed to refresh remote config", e)
    }
}
