package com.lanrorex.userapp.shared.utility

import com.posthog.PostHog
import com.posthog.PostHogOnFeatureFlags
import io.github.aakira.napier.Napier
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Android adapter. `PostHog.getFeatureFlag` returns the flag's variant
 * (a String) for multivariate flags and `true`/`false` for boolean flags, so a
 * single raw-`Any?` read recovers both. Payloads are returned as the PostHog SDK
 * provides them.
 */
object AndroidPostHogFlagSource : PostHogFlagSource {
    override suspend fun refresh() {
        // Waits at most 5 s for the reload callback. It returns normally either way, so a slow or
        // absent network never makes refresh fail.
        val reloaded = withTimeoutOrNull(5_000L) {
            suspendCancellableCoroutine<Unit> { cont ->
                PostHog.reloadFeatureFlags(object : PostHogOnFeatureFlags {
                    override fun loaded() {
                        // The callback can arrive after the timeout has cancelled the
                        // continuation. Resuming it then would throw, so the late call is ignored.
                        if (cont.isActive) cont.resume(Unit)
                    }
                })
            }
        }
        if (reloaded == null) {
            // Timed out before fresh flags were fetched. Fall through and read
            // whatever the PostHog SDK last cached on-device.
            Napier.w("PostHog reloadFeatureFlags timed out; reading cached flags")
        }
    }

    override fun flagValue(key: String): Any? = PostHog.getFeatureFlag(key)

    override fun payload(key: String): Any? = PostHog.getFeatureFlagPayload(key)
}
