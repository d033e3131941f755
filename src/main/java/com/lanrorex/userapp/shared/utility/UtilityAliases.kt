package com.lanrorex.userapp.shared.utility

import com.lanrorex.userapp.shared.models.TimeFormat

// The other call forms of values declared in Utility_android.kt, as some callers use them (own
// file, since a property and its getter-named twin would share one JVM method name).

fun getDeviceLanguageCode(): String = deviceLanguageCode

val systemTimeFormat: TimeFormat get() = getSystemTimeFormat()
