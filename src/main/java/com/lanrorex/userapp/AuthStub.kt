/*
 * Client stub for the unary auth.Auth/ValidateAccessCode call, which sends an empty protobuf
 * message and decodes a ValidateAccessCodeResponse. Each stub pairs a channel with call options,
 * and build makes copies with new options. Every call passes the shared method descriptor, the
 * options and per-call metadata to unaryRpc.
 */
package com.lanrorex.userapp

import com.google.protobuf.Empty

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor

public class AuthStub(
    override val channel: Channel,
    override val callOptions: CallOptions
) : Stub<AuthStub>(), AndroidJvmStub<AuthStub> {
    /**
     * Uses the default call options.
     */
    public constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

    override fun build(channel: Channel, callOptions: CallOptions): AuthStub = AuthStub(channel, callOptions)

  public suspend fun ValidateAccessCode(request: Empty, metadata: Metadata = Metadata.Companion.empty()): ValidateAccessCodeResponse = unaryRpc(channel, methodDescriptorValidateAccessCode, request, callOptions, metadata)

  public companion object {
    // Built once in the companion object and shared by every stub instance.
    val methodDescriptorValidateAccessCode: MethodDescriptor<Empty, ValidateAccessCodeResponse> =
        MethodDescriptor.newBuilder<Empty, ValidateAccessCodeResponse>()
      .setType(MethodDescriptor.MethodType.UNARY)
      .setFullMethodName("auth.Auth/ValidateAccessCode")
      .setSampledToLocalTracing(true)
      .setRequestMarshaller(Empty.Companion)
      .setResponseMarshaller(ValidateAccessCodeResponse.Companion)
      .build()
  }
}
