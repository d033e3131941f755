package io.github.obleria.kmpgrpc.core

import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.metadata.Metadata

/**
 * Represents an interceptor for outgoing grpc calls.
 */
interface CallInterceptor {
    /**
     * Is called at the start of the call.
     * @param methodDescriptor the descriptor of the called method.
     * @param metadata the metadata.
     * @return a new metadata object or the same metadata object
     */
    fun onStart(methodDescriptor: MethodDescriptor, metadata: Metadata): Metadata = metadata

    /**
     * Is called at the reception of the initial headers from the server.
     * @param methodDescriptor the descriptor of the called method.
     * @param metadata the metadata
     * @return a new metadata object or the same metadata object
     */
    fun onReceiveHeaders(methodDescriptor: MethodDescriptor, metadata: Metadata): Metadata = metadata

    /**
     * Is called at the reception of a message from the server.
     * @param methodDescriptor the descriptor of the called method.
     * @param message the received message
     * @return a new message or the same message object.
     */
    fun <T : Message> onReceiveMessage(methodDescriptor: MethodDescriptor, message: T): T = message

    /**
     * Is called at the reception of the trailing metadata from the server.
     * @param methodDescriptor the descriptor of the called method.
     * @param status the status
     * @param trailers the trailing metadata
     * @return a new pair of status and metadata.
     */
    fun onClose(methodDescriptor: MethodDescriptor, status: Status, trailers: Metadata): Pair<Status, Metadata> = status to trailers

    /**
     * Is called when a message is about to be sent to the server.
     * @param methodDescriptor the descriptor of the called method.
     * @param message the sent message
     * @return a new message or the same message object.
     */
    fun <T : Message> onSendMessage(methodDescriptor: MethodDescriptor, message: T): T = message
}
