/*
 * Thin wrapper over the GitLive remote-config object; getString reads the delegate's active values
 * on every call.
 */
package com.lanrorex.userapp.shared.firebase

import kotlin.time.Duration.Companion.hours

class FirebaseRemoteConfig(
    private val delegate: dev.gitlive.firebase.remoteconfig.FirebaseRemoteConfig,
) {
    suspend fun setDefaults(defaults: Array<Pair<String, Any>>) = delegate.setDefaults(*defaults)

    /**
     * Turns whole hours into a Duration, e.g. 12 becomes 12.hours.
     */
    suspend fun setMinimumFetchInterval(hours: Long) = delegate.settings {
        minimumFetchInterval = hours.hours
    }

    suspend fun fetchAndActivate(): Boolean = delegate.fetchAndActivate()

    fun getString(key: String): String = delegate.getValue(key).asString()
}
