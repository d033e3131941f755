/*
 * Process-wide holder for runtime config: initialize must run before require, which otherwise
 * throws IllegalStateException; @Volatile makes the stored values visible across threads.
 */
package com.lanrorex.userapp.shared.constants

object AndroidAppRuntimeConfig {
    @Volatile
    private var values: AndroidAppRuntimeConfigValues? = null

    fun initialize(values: AndroidAppRuntimeConfigValues) {
        this.values = values
    }

    fun require(): AndroidAppRuntimeConfigValues =
        checkNotNull(values) { "AndroidAppRuntimeConfig has not been initialized" }
}
