// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: the unary call the generated stubs make, run on grpc-java's ClientCall. Own code.
package io.github.obleria.kmpgrpc.core.rpc

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.Code
import io.github.obleria.kmpgrpc.core.Status
import io.github.obleria.kmpgrpc.core.StatusException
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.grpc.CallOptions
import io.grpc.ClientCall
import io.grpc.MethodDescriptor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Sends [request] with [metadata] as headers and suspends until the single response arrives. A non-OK
 * status is thrown as [StatusException]; cancelling the coroutine cancels the call.
 */
suspend fun <Req : Message, Resp : Message> unaryRpc(
    channel: Channel,
    method: MethodDescriptor<Req, Resp>,
    request: Req,
    callOptions: CallOptions,
    metadata: Metadata
): Resp = suspendCancellableCoroutine { continuation ->
    val call = channel.managedChannel.newCall(method, callOptions)
    continuation.invokeOnCancellation { call.cancel("Cancelled by the caller", it) }
    call.start(object : ClientCall.Listener<Resp>() {
        private var response: Resp? = null

        override fun onMessage(message: Resp) {
            response = message
        }

        override fun onClose(status: io.grpc.Status, trailers: io.grpc.Metadata) {
            val result = response
            when {
                !continuation.isActive -> Unit
                status.isOk && result != null -> continuation.resume(result)
                status.isOk -> continuation.resumeWithException(
                    StatusException(Status(Code.INTERNAL, "No response received for a unary call"), Metadata.fromGrpc(trailers))
                )
                else -> continuation.resumeWithException(
                    StatusException(Status.fromGrpc(status), Metadata.fromGrpc(trailers), status.cause)
                )
            }
        }
    }, metadata.toGrpc())
    call.request(2)
    call.sendMessage(request)
    call.halfClose()
}
