/*
 * Keeps mDNS discovery running only while the app is in the foreground and the supplied flag is
 * true, calling startDiscovery again after each return or failure. onResume and onPause set the
 * foreground half of that condition, and close cancels the single worker coroutine for good.
 */
package com.lanrorex.userapp.shared.services

import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class MdnsDiscoveryLifecycle(
    scope: CoroutineScope,
    discoveryAllowed: Flow<Boolean>,
    private val retryDelay: Duration,
    private val startDiscovery: suspend () -> Unit,
    private val onFailure: (Exception) -> Unit = {},
) {
    private val foreground = MutableStateFlow(false)
    private val worker: Job = scope.launch {
        // collectLatest cancels a running loop, even in the middle of startDiscovery or delay,
        // whenever the combined value changes, and a false value ends the loop.
        combine(foreground, discoveryAllowed) { inForeground, allowed ->
            inForeground && allowed
        }.distinctUntilChanged().collectLatest { enabled ->
            while (enabled && currentCoroutineContext().isActive) {
                Napier.i("mDNS discovery collector started")
                try {
                    startDiscovery()
                    Napier.w("mDNS discovery collector ended; retrying")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Napier.w("mDNS discovery failed; retrying", e)
                    onFailure(e)
                } finally {
                    Napier.i("mDNS discovery collector stopped")
                }
                // Paces restarts: after each return or failure, the next attempt waits retryDelay.
                delay(retryDelay)
            }
        }
    }

    fun onResume() {
        foreground.value = true
    }

    fun onPause() {
        foreground.value = false
    }

    fun close() {
        worker.cancel()
    }
}
