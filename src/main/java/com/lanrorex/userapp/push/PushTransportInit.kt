package com.lanrorex.userapp.push

import android.app.Application

/**
 * Entry point for setting up the push transport; currently registers nothing.
 */
object PushTransportInit {
    /**
     * The app parameter is unused, so calling this has no effect.
     */
    fun initialize(app: Application) {
    }
}
