/*
 * Trims a nullable string, turning null or whitespace-only text into null.
 */
@file:JvmName("PushRegistrationIdentityKt")

package com.lanrorex.userapp.shared.notification

internal fun String?.normalized(): String? = this
    ?.trim()
    ?.takeIf { it.isNotEmpty() }
