/*
 * Build types, each paired with its lowercase string value.
 */
package com.lanrorex.userapp.shared.constants

enum class BuildType(val value: String) {
    DEBUG("debug"),
    RELEASE("release");

    companion object {
        /**
         * Only the exact string "release" maps to RELEASE; anything else, such as "Release" or
         * "debug", becomes DEBUG.
         */
        fun fromValue(value: String): BuildType = when (value) {
            "release" -> RELEASE
            else -> DEBUG
        }
    }
}
