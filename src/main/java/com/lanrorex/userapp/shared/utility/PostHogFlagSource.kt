package com.lanrorex.userapp.shared.utility

/**
 * Source of PostHog feature-flag values and payloads.
 */
interface PostHogFlagSource {
    /** Reloads flags from the PostHog server. */
    suspend fun refresh()

    /** A flag's variant payload, or null when unset. */
    fun payload(key: String): Any?

    /**
     * A feature-flag value — a boolean for an on/off flag, a string for a string-variant flag,
     * or null when unset.
     */
    fun flagValue(key: String): Any?
}
