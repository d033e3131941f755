/*
 * Checks an access code against the auth gRPC service and turns the reply into an
 * OrganizationInfo. The work runs on the io dispatcher and starts only once the network is
 * reported ready. The code travels as request metadata beside an empty message, and each result is
 * logged to analytics. Failures are converted by GrpcUtility.handleException, which is also handed
 * shutdownChannel. The channel holder is shared by every call of this instance and is closed
 * through shutdownChannel.
 */
package com.lanrorex.userapp.shared.services.grpc.auth

import com.google.protobuf.Empty
import com.lanrorex.userapp.AuthStub
import com.lanrorex.userapp.shared.analytics.FirebaseAnalyticsTracker
import com.lanrorex.userapp.shared.models.OrganizationInfo
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.grpc.GrpcChannelHolder
import com.lanrorex.userapp.shared.utility.GrpcUtility
import com.lanrorex.userapp.shared.utility.UnauthenticatedException
import com.lanrorex.userapp.shared.utility.Utility
import io.github.obleria.kmpgrpc.core.metadata.Entry
import io.github.obleria.kmpgrpc.core.metadata.Key
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.network_unavailable

class AuthGrpcService(
    private val utilityService: IUtilityService
) : IAuthGrpcService {
    /**
     * One holder per service instance, built from the "auth" name and the AuthStub constructor
     * reference; both the call and shutdown go through it.
     */
    private val channelHolder = GrpcChannelHolder("auth", ::AuthStub)

    override suspend fun validateAccessCode(accessCode: String) =
        withContext(Utility.CoroutineContextProvider.io) {
            // When the wait reports no network, no call is made and the localized
            // network_unavailable text is thrown as a plain Exception.
            if (Utility.waitForNetworkReady()) {
                val request = Empty()
                // Built once outside the retry, so every attempt sends the same empty request and
                // metadata.
                val metadata = getAuthMetadata(accessCode)

                // Two attempts, 2000 ms apart. Every failure inside the try,
                // including the rejection below, goes through the catch first.
                val response = Utility.retry(times = 2, delayMillis = 2000) {
                    try {
                        GrpcUtility.withGrpcTimeout {
                            channelHolder.call {
                                // The stub gets only the empty message; the access code reaches
                                // the server solely through the metadata.
                                it.ValidateAccessCode(request, metadata)
                            }
                        }.also { response ->
                            // A blank organization id means the access code was rejected
                            if (response.organization_id.isBlank()) {
                                FirebaseAnalyticsTracker.logEvent(
                                    "grpc_response",
                                    "method" to "authGrpc.ValidateAccessCode",
                                    "code" to "UNAUTHENTICATED",
                                    "success" to false
                                )
                                throw UnauthenticatedException("gRPC authGrpc.ValidateAccessCode UNAUTHENTICATED")
                            }
                            // Logged only after the blank check passes, so a rejected code never
                            // records an OK event.
                            FirebaseAnalyticsTracker.logEvent(
                                "grpc_response",
                                "method" to "authGrpc.ValidateAccessCode",
                                "code" to "OK",
                                "success" to true
                            )
                        }
                    } catch (e: Exception) {
                        // The exception returned by handleException is what propagates, with
                        // shutdownChannel given to it as a callback.
                        throw GrpcUtility.handleException(utilityService, e, "authGrpc.ValidateAccessCode", null) {
                            shutdownChannel()
                        }
                    }
                }

                // Reached only with a non-blank organization id; the name is copied as received
                // and may itself be blank.
                OrganizationInfo(
                    id = response.organization_id,
                    name = response.organization_name
                )
            } else {
                throw Exception(getString(Res.string.network_unavailable))
            }
        }

    override suspend fun shutdownChannel() {
        channelHolder.shutdown()
    }

    private fun getAuthMetadata(accessCode: String): Metadata {
        // A single ASCII entry under the key AccessCode, carrying the code as a one-element set.
        return Metadata.of(Entry.Ascii(Key.AsciiKey("AccessCode"), setOf(accessCode)))
    }
}
