// Stand-in for dev.gitlive:firebase-config (Remote Config; Android variant not served, and the
// Remote Config backend can't be had here): `Firebase.remoteConfig` with setDefaults, settings,
// fetchAndActivate and getValue(key).asString().
// Nothing is fetched: fetchAndActivate reports that no new values were activated, and every value
// is answered from the in-app defaults ("" for a key without a default, as the real SDK does).
package dev.gitlive.firebase.remoteconfig

import dev.gitlive.firebase.Firebase
import io.github.aakira.napier.Napier
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

class FirebaseRemoteConfigSettings(
    var fetchTimeout: Duration = 60.seconds,
    var minimumFetchInterval: Duration = 12.hours,
)

class FirebaseRemoteConfigValue internal constructor(private val value: Any?) {
    fun asString(): String = value?.toString() ?: ""
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, Any>()

    @Volatile
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
        private set

    /** A null value removes that key's default. */
    suspend fun setDefaults(vararg defaults: Pair<String, Any?>) {
        defaults.forEach { (key, value) ->
            if (value == null) this.defaults.remove(key) else this.defaults[key] = value
        }
    }

    suspend fun settings(init: FirebaseRemoteConfigSettings.() -> Unit) {
        val updated = FirebaseRemoteConfigSettings(settings.fetchTimeout, settings.minimumFetchInterval)
        updated.init()
        settings = updated
    }

    /** There is no backend to fetch from, so no fetched values are ever activated. */
    suspend fun fetchAndActivate(): Boolean {
        Napier.i("no Remote Config backend; using in-app defaults", tag = "FirebaseRemoteConfig")
        return false
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(defaults[key])

    companion object {
        internal val instance: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig() }
    }
}
