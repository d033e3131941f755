// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: the base of the generated client stubs. Own code.
package io.github.obleria.kmpgrpc.core.stub

import io.github.obleria.kmpgrpc.core.Channel
import io.grpc.CallOptions
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

/** The JVM/Android side of a stub: the channel and grpc-java call options its calls use. */
interface AndroidJvmStub<S> {
    val channel: Channel
    val callOptions: CallOptions

    /** A stub of the same service on [channel] with [callOptions]. */
    fun build(channel: Channel, callOptions: CallOptions): S
}

abstract class Stub<S : Stub<S>> {
    abstract val channel: Channel
    abstract val callOptions: CallOptions

    abstract fun build(channel: Channel, callOptions: CallOptions): S

    /** A copy of this stub whose calls fail with DEADLINE_EXCEEDED once [duration] has passed. */
    fun withDeadlineAfter(duration: Duration): S =
        build(channel, callOptions.withDeadlineAfter(duration.inWholeNanoseconds, TimeUnit.NANOSECONDS))
}
