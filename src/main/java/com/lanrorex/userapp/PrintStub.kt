package com.lanrorex.userapp

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor

/**
 * Client Stub for rpcs of service [Print].
 */
class PrintStub(override val channel: Channel, override val callOptions: CallOptions) :
    Stub<PrintStub>(), AndroidJvmStub<PrintStub> {
    companion object {
        /**
         * The full method name must match the service path on the server. Request and response
         * bytes go through the companion serializers.
         */
        val methodDescriptorGetPrints: MethodDescriptor<GetPrintsRequest, GetPrintsResponse> =
            MethodDescriptor.newBuilder<GetPrintsRequest, GetPrintsResponse>().setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("print.Print/GetPrints").setSampledToLocalTracing(true)
                .setRequestMarshaller(GetPrintsRequest.Companion).setResponseMarshaller(GetPrintsResponse.Companion)
                .build()
    }

    /**
     * Uses the default call options, with no deadline or extra settings.
     */
    constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

    /**
     * Build service stub with an existing channel.
     * Use this method if you want to reuse the channel in multiple service stubs.
     *
     * @param channel   Existing channel
     * @param callOptions   Additional call options
     */
    override fun build(channel: Channel, callOptions: CallOptions): PrintStub = PrintStub(channel, callOptions)

    /**
     * Sends one request and gets one response. Metadata is sent as call headers and is empty by
     * default.
     */
    suspend fun GetPrints(request: GetPrintsRequest, metadata: Metadata = Metadata.empty()): GetPrintsResponse {
        return unaryRpc(channel, methodDescriptorGetPrints, request, callOptions, metadata)
    }
}
