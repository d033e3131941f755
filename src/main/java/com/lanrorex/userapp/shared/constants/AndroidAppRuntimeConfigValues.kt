/*
 * Immutable bundle of build and runtime settings handed to AndroidAppRuntimeConfig.initialize;
 * only seedMockPrints has a default, false.
 */
package com.lanrorex.userapp.shared.constants

data class AndroidAppRuntimeConfigValues(
    val environment: String,
    val distribution: String,
    val buildType: String,
    val versionName: String,
    val versionCode: Int,
    val applicationId: String,
    val userSentryDsn: String,
    val posthogKey: String,
    val notificationIconResId: Int,
    val notificationChannelId: String,
    val tlsCertificateResId: Int,
    val seedMockPrints: Boolean = false
)
