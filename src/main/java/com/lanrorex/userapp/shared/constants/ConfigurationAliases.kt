package com.lanrorex.userapp.shared.constants

// Callers read some of the configuration values in the other form (a getter call for a property,
// or a property for a getter function). These forms point at the same values. They live in their
// own file because a property and its getter-named twin would share one JVM method name.

val appName: String get() = getAppName()

val version: String get() = getVersion()

fun getPlatform(): Platform = platform

fun getDistribution(): Distribution? = distribution

fun getVersionName(): String = versionName

fun getVersionCode(): Int = versionCode

fun getDeviceName(): String = deviceName

fun get_POSTHOG_KEY(): String = _POSTHOG_KEY

fun get_POSTHOG_HOST(): String = _POSTHOG_HOST
