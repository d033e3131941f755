/*
 * Exposes build and device facts as top-level properties that are recomputed on every read. Build
 * facts come from AndroidAppRuntimeConfig.require() and are mapped to enums. Device facts come
 * from Android settings and Build, using a Context resolved through Koin inside each getter.
 * deviceId prefers the system ANDROID_ID and otherwise keeps a random UUID in private shared
 * preferences, so later reads return the same value.
 */
package com.lanrorex.userapp.shared.constants

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID
import org.koin.java.KoinJavaComponent.inject

val environment: Environment
  get() =
    Environment.fromValue(AndroidAppRuntimeConfig.require().environment)

val buildType: BuildType
  get() = BuildType.fromValue(AndroidAppRuntimeConfig.require().buildType)

/**
 * Null when the configured string matches no Distribution entry.
 */
val distribution: Distribution?
  get() = Distribution.fromValue(AndroidAppRuntimeConfig.require().distribution)

val versionName: String
  get() = AndroidAppRuntimeConfig.require().versionName

val versionCode: Int
  get() = AndroidAppRuntimeConfig.require().versionCode

val platform: Platform = Platform.Android

val deviceName: String
  get() {
    val context: Context by inject(Context::class.java)
    // If the global device-name setting is missing, the result is the same manufacturer-plus-model
    // string that deviceModel returns.
    return Settings.Global.getString(
      context.contentResolver,
      Settings.Global.DEVICE_NAME,
    ) ?: "${Build.MANUFACTURER} ${Build.MODEL}"
  }

private const val KNOWN_BAD_ANDROID_ID = "9774d56d682e549c"
private const val DEVICE_IDENTITY_PREFS = "device_identity"
private const val FALLBACK_DEVICE_ID_KEY = "fallback_device_id"

val deviceId: String
  get() {
    val context: Context by inject(Context::class.java)
    val androidId =
      Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    // A null or blank ANDROID_ID, or one equal to KNOWN_BAD_ANDROID_ID, falls through to the
    // stored fallback.
    if (!androidId.isNullOrBlank() && androidId != KNOWN_BAD_ANDROID_ID) return androidId

    // Fall back to a random ID persisted in preferences
    val prefs = context.getSharedPreferences(DEVICE_IDENTITY_PREFS, Context.MODE_PRIVATE)
    // Only the first fallback read generates an ID, and apply() writes it asynchronously.
    return prefs.getString(FALLBACK_DEVICE_ID_KEY, null) ?: UUID.randomUUID().toString().also {
      prefs.edit().putString(FALLBACK_DEVICE_ID_KEY, it).apply()
    }
  }

val deviceModel: String
  get() {
    return "${Build.MANUFACTURER} ${Build.MODEL}"
  }
