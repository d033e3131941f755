/*
 * Client for the contact service's two unary calls, AddMobile and RemoveMobile, both answered with
 * a ContactOkResponse. Each call function sends one request over the stub's channel with its call
 * options and per-call metadata. It then suspends until the single response arrives. The method
 * descriptors live in the companion, so they are built once and shared by every stub instance.
 */
package com.lanrorex.userapp

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor

class ContactStub(
    override val channel: Channel,
    override val callOptions: CallOptions
) : Stub<ContactStub>(), AndroidJvmStub<ContactStub> {
    /**
     * Uses the default call options when none are given.
     */
    constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

    companion object {
        val methodDescriptorAddMobile: MethodDescriptor<AddMobileRequest, ContactOkResponse> =
            MethodDescriptor.newBuilder<AddMobileRequest, ContactOkResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("contact.Contact/AddMobile")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(AddMobileRequest.Companion as MethodDescriptor.Marshaller<AddMobileRequest>)
                .setResponseMarshaller(ContactOkResponse.Companion as MethodDescriptor.Marshaller<ContactOkResponse>)
                .build()

        val methodDescriptorRemoveMobile: MethodDescriptor<RemoveMobileRequest, ContactOkResponse> =
            MethodDescriptor.newBuilder<RemoveMobileRequest, ContactOkResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("contact.Contact/RemoveMobile")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(RemoveMobileRequest.Companion as MethodDescriptor.Marshaller<RemoveMobileRequest>)
                .setResponseMarshaller(ContactOkResponse.Companion as MethodDescriptor.Marshaller<ContactOkResponse>)
                .build()
    }

    /**
     * Returns a new stub rather than changing this one, so options given to one stub stay out of
     * any other.
     */
    override fun build(channel: Channel, callOptions: CallOptions): ContactStub {
        return ContactStub(channel, callOptions)
    }

    /**
     * Metadata defaults to empty; pass it to add headers to this one request.
     */
    suspend fun AddMobile(request: AddMobileRequest, metadata: Metadata = Metadata.empty()): ContactOkResponse =
        unaryRpc(channel, methodDescriptorAddMobile, request, callOptions, metadata)

    suspend fun RemoveMobile(request: RemoveMobileRequest, metadata: Metadata = Metadata.empty()): ContactOkResponse =
        unaryRpc(channel, methodDescriptorRemoveMobile, request, callOptions, metadata)
}
