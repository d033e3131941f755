// Stand-in for the kmp-grpc runtime (io.github.obleria.kmpgrpc, a package-renamed kmp-grpc-core), which no
// registry serves: call status, status codes and the exception a failed call throws. Own code.
package io.github.obleria.kmpgrpc.core

import io.github.obleria.kmpgrpc.core.metadata.Metadata

/** The gRPC status codes, in wire order. */
enum class Code(val value: Int) {
    OK(0),
    CANCELLED(1),
    UNKNOWN(2),
    INVALID_ARGUMENT(3),
    DEADLINE_EXCEEDED(4),
    NOT_FOUND(5),
    ALREADY_EXISTS(6),
    PERMISSION_DENIED(7),
    RESOURCE_EXHAUSTED(8),
    FAILED_PRECONDITION(9),
    ABORTED(10),
    OUT_OF_RANGE(11),
    UNIMPLEMENTED(12),
    INTERNAL(13),
    UNAVAILABLE(14),
    DATA_LOSS(15),
    UNAUTHENTICATED(16);

    companion object {
        fun fromValue(value: Int): Code = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}

data class Status(val code: Code, val statusMessage: String) {
    companion object {
        fun fromGrpc(status: io.grpc.Status): Status = Status(Code.fromValue(status.code.value()), status.description.orEmpty())
    }
}

class StatusException(val status: Status, val trailers: Metadata = Metadata.empty(), cause: Throwable? = null) :
    Exception("${status.code}: ${status.statusMessage}", cause)

/** The kind and name of a called method, as given to a [CallInterceptor]. */
class MethodDescriptor(val fullMethodName: String, val methodType: MethodType) {
    enum class MethodType { UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING }
}
