package com.lanrorex.userapp.shared.utility

/**
 * Resolver for the `desktop_latest_version` PostHog flag, which carries the latest version either as a
 * **plain string** or as a **map** keyed by platform (or by a generic version key).
 */
object PostHogVersionFlag {

    /**
     * @param raw the flag value or payload: a `String`, a `Map`, a `Boolean` or `null`.
     * @param platformKey the platform key looked up first in a map.
     * @return the trimmed latest-version string, or `null` if [raw] carries no usable version.
     */
    fun resolve(raw: Any?, platformKey: String): String? {
        if (raw == null) return null
        // A boolean flag carries no version.
        if (raw is Boolean) return null

        if (raw is Map<*, *>) {
            // Preferred: the per-platform entry.
            normalize(raw[platformKey])?.let { return it }
            // Fallback: a generic version key.
            for (key in GENERIC_KEYS) {
                // List order sets precedence: "version" wins over "value" when both are present.
                normalize(raw[key])?.let { return it }
            }
            // A map lacking every key yields null instead of its toString().
            return null
        }

        // Plain string (or any scalar) — one version for all platforms.
        return normalize(raw)
    }

    private fun normalize(value: Any?): String? {
        if (value == null || value is Boolean) return null
        // Example: a value of "1.4.2" with surrounding spaces and quotes becomes 1.4.2; the number
        // 2 becomes "2".
        val s = value.toString().trim().removeSurrounding("\"").trim()
        return s.ifEmpty { null }
    }

    private val GENERIC_KEYS = listOf("version", "latestVersion", "versionName", "latest_version", "value")
}
