/*
 * Each value is read from AndroidAppRuntimeConfig.require() on every access and is not cached.
 */
package com.lanrorex.userapp.shared.constants

val _USER_SENTRY_DSN: String
  get() = AndroidAppRuntimeConfig.require().userSentryDsn

val _POSTHOG_KEY: String
  get() = AndroidAppRuntimeConfig.require().posthogKey

val SEED_MOCK_PRINTS: Boolean
  get() = AndroidAppRuntimeConfig.require().seedMockPrints
