package com.lanrorex.userapp.shared.services.grpc

import com.lanrorex.userapp.shared.constants._GRPC_HOST
import io.github.aakira.napier.Napier
import io.github.obleria.kmpgrpc.core.Certificate
import io.github.obleria.kmpgrpc.core.Channel
import kotlinx.atomicfu.locks.SynchronizedObject
import kotlinx.atomicfu.locks.synchronized
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Lazily opens a kmpgrpc [Channel] and keeps [Channel.shutdown] away from active RPCs.
 *
 * A retired generation is closed only after the last call using it has returned, so shutdown cannot
 * cancel in-flight work.
 */
class GrpcChannelHolder<S>(
    private val name: String,
    private val createStub: (Channel) -> S
) {
    private var current: Generation<S>? = null
    private val lock = SynchronizedObject()

    suspend fun <T> call(block: suspend (S) -> T): T {
        // The count rises under the same lock that publishes the generation, so shutdown never
        // sees zero while a call is about to use it.
        val generation = synchronized(lock) {
            (current ?: newGeneration().also { current = it }).also { it.activeCalls += 1 }
        }

        suspend fun release() {
            val channelToClose = synchronized(lock) {
                generation.activeCalls -= 1
                // Exactly one side closes a retired channel: shutdown if it finds zero active
                // calls, otherwise whichever call drops the count to zero.
                if (generation.retired && generation.activeCalls == 0) generation.channel else null
            }
            // Closing happens outside the lock because channel shutdown suspends.
            channelToClose?.let { close(it) }
        }

        try {
            return block(generation.stub)
        } finally {
            // A cancelled RPC must not cancel the cleanup either.
            withContext(NonCancellable) { release() }
        }
    }

    /** Retires the cached generation; closes it now only if no call is using it. */
    suspend fun shutdown() {
        val channelToClose = synchronized(lock) {
            val generation = current
            // Later calls lazily open a fresh generation rather than failing.
            current = null
            if (generation == null) {
                null
            } else {
                generation.retired = true
                generation.channel.takeIf { generation.activeCalls == 0 }
            }
        }
        channelToClose?.let { close(it) }
    }

    private fun newGeneration(): Generation<S> {
        // -Dgrpc.host/-Dgrpc.port/-Dgrpc.plaintext=true/-Dgrpc.trustPem=<file> point the app at another server.
        val channel = Channel.Builder.forAddress(
            System.getProperty("grpc.host") ?: _GRPC_HOST,
            System.getProperty("grpc.port")?.toInt() ?: 443
        ).apply { if (System.getProperty("grpc.plaintext").toBoolean()) usePlaintext() }
            .apply { System.getProperty("grpc.trustPem")?.let { withTrustedCertificates(listOf(Certificate.fromPem(java.io.File(it).readText()))) } }
            .build()
        return Generation(channel = channel, stub = createStub(channel))
    }

    private suspend fun close(channel: Channel) {
        try {
            channel.shutdown()
        } catch (e: Exception) {
            // Only logged, so a failed close never replaces the call's own result or exception.
            Napier.w("Failed to shutdown $name gRPC channel", e)
        }
    }

    private class Generation<S>(
        val channel: Channel,
        val stub: S
    ) {
        var activeCalls: Int = 0
        var retired: Boolean = false
    }
}
