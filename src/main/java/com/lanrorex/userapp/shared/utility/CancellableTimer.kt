/*
 * Runs onTick after delayMs, then every periodMs, on a java.util.Timer thread until cancelled.
 */
package com.lanrorex.userapp.shared.utility

import java.util.Timer
import java.util.TimerTask

class CancellableTimer(
    private val delayMs: Long,
    private val periodMs: Long,
    private val onTick: () -> Unit,
) {
    private var timer: Timer? = null
    private var isCanceled = true

    fun start() {
        isCanceled = false
        // A cancelled Timer cannot be reused, so start drops any running one and builds a fresh
        // one.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                onTick()
            }
        }, delayMs, periodMs)
    }

    fun cancel() {
        isCanceled = true
        timer?.cancel()
        timer = null
    }
}
