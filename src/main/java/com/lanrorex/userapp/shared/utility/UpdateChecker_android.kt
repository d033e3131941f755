/*
 * Holds Android lookup timeouts, version-scraping patterns and the shared updateSource. Platform,
 * distribution and Play services are queried once, on first read, and the chosen source is logged.
 */
package com.lanrorex.userapp.shared.utility

import com.lanrorex.userapp.shared.constants.getDistribution
import com.lanrorex.userapp.shared.constants.getPlatform
import io.github.aakira.napier.Napier

internal const val PLAY_STORE_LOOKUP_REQUEST_TIMEOUT_MILLIS = 5_000L
internal const val PLAY_STORE_LOOKUP_CONNECT_TIMEOUT_MILLIS = 3_000L

private const val POSTHOG_FLAG_RELOAD_TIMEOUT_MILLIS = 5_000L

val updateSource: UpdateSource by lazy {
    resolveUpdateSource(
        platform = getPlatform(),
        distribution = getDistribution(),
        hasGooglePlayServices = isGooglePlayServicesAvailable(),
    ).also {
        Napier.i("Android update source: $it (distribution=${getDistribution()})")
    }
}

/**
 * Tried in this order; capture group 1 of the first match is the version.
 */
internal val PLAY_STORE_VERSION_PATTERNS = listOf(
    Regex("""\"141\":\[\[\[\"([^\"]+)\"\]\]"""),
    Regex("""\[\[\[\"(\d+(?:\.\d+)+[^\"]*)\"\]\]"""),
    Regex("""\[\[\[\"([0-9][^\"]*)\"\]\],\[\[\"Current Version\"\]\]"""),
    Regex("""\"softwareVersion\":\"([^\"]+)\""""),
)
