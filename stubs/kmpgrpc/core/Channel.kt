// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: the client channel, handing the transport to grpc-java (grpc-okhttp). Own code.
package io.github.obleria.kmpgrpc.core

import io.grpc.ChannelCredentials
import io.grpc.InsecureChannelCredentials
import io.grpc.ManagedChannel
import io.grpc.TlsChannelCredentials
import io.grpc.okhttp.OkHttpChannelBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import java.util.concurrent.TimeUnit

/** A connection to one gRPC server: TLS (system trust, or the given certificates) or plaintext. */
class Channel private constructor(internal val managedChannel: ManagedChannel) {

    val isTerminated: Boolean get() = managedChannel.isTerminated

    /** Stops new calls, lets running ones finish and waits (up to 5 s) for the transport to close. */
    suspend fun shutdown() {
        managedChannel.shutdown()
        runInterruptible(Dispatchers.IO) { managedChannel.awaitTermination(5, TimeUnit.SECONDS) }
    }

    /** Cancels running calls and closes the transport. */
    suspend fun shutdownNow() {
        managedChannel.shutdownNow()
        runInterruptible(Dispatchers.IO) { managedChannel.awaitTermination(5, TimeUnit.SECONDS) }
    }

    class Builder private constructor(private val host: String, private val port: Int) {
        private var plaintext = false
        private val trustedCertificates = mutableListOf<Certificate>()

        /** Talk to the server without TLS. */
        fun usePlaintext(): Builder = apply { plaintext = true }

        /** Trust only these certificates (instead of the system store) when checking the server's TLS chain. */
        fun withTrustedCertificates(certificates: List<Certificate>): Builder = apply { trustedCertificates += certificates }

        fun build(): Channel {
            val credentials: ChannelCredentials = when {
                plaintext -> InsecureChannelCredentials.create()
                trustedCertificates.isEmpty() -> TlsChannelCredentials.create()
                else -> TlsChannelCredentials.newBuilder()
                    .trustManager(trustedCertificates.joinToString("") { it.asPem }.byteInputStream())
                    .build()
            }
            return Channel(OkHttpChannelBuilder.forAddress(host, port, credentials).build())
        }

        companion object {
            fun forAddress(host: String, port: Int): Builder = Builder(host, port)
        }
    }
}
