/*
 * Registers and unregisters this device with a contact gRPC service by sending AddMobile and
 * RemoveMobile requests that carry the device id and push identifiers. Both calls follow the same
 * path: wait for the network, build the request, attach AccessCode metadata from a connection
 * config, and then make the stub call under a gRPC timeout inside Utility.retry. Success is logged
 * to analytics, and any failure goes through GrpcUtility.handleException. One channel holder is
 * shared by both calls and by shutdownChannel.
 */
package com.lanrorex.userapp.shared.services.grpc.contact

import com.lanrorex.userapp.AddMobileRequestDSL
import com.lanrorex.userapp.ContactStub
import com.lanrorex.userapp.RemoveMobileRequestDSL
import com.lanrorex.userapp.shared.constants.deviceId
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.grpc.GrpcChannelHolder
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.GrpcUtility
import com.lanrorex.userapp.shared.analytics.FirebaseAnalyticsTracker

import io.github.aakira.napier.Napier
import io.github.obleria.kmpgrpc.core.metadata.Entry
import io.github.obleria.kmpgrpc.core.metadata.Key
import io.github.obleria.kmpgrpc.core.metadata.Metadata

import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.getString

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.network_unavailable

class ContactGrpcGrpcService(
    private val utilityService: IUtilityService
) : IContactGrpcService {
    /**
     * The factory turns whatever the holder supplies into a ContactStub. Shutting this holder down
     * affects every later call made by this service.
     */
    private val channelHolder = GrpcChannelHolder("contact") { ContactStub(it) }

    /**
     * Runs on the IO context. A null identifier leaves its request field unset rather than sending
     * an empty value.
     */
    override suspend fun addMobile(firebaseInstallationId: String?, jpushRegistrationId: String?) = withContext(Utility.CoroutineContextProvider.io) {
        if (!Utility.waitForNetworkReady()) {
            throw Exception(getString(Res.string.network_unavailable))
        }

        val request = AddMobileRequestDSL().apply {
            firebaseInstallationId?.let { this.firebaseInstallationId = it }
            jpushRegistrationId?.let { this.jpushRegistrationId = it }
            // Only the device id is optional here. The device name and model are always copied
            // from the shared constants.
            com.lanrorex.userapp.shared.constants.deviceId?.let { this.deviceId = it }
            this.deviceName = com.lanrorex.userapp.shared.constants.deviceName
            this.deviceModel = com.lanrorex.userapp.shared.constants.deviceModel
        }.build()

        // The config is read once, so the metadata and the error handling both see the same
        // settings. getAuthMetadata throws before any network call is made if the config or its
        // access code is null.
        val config = AppState.userSettings.currentRobotServerConnectionConfig
        val metadata = getAuthMetadata(config)

        Utility.retry(2, 2000L) {
            try {
                // If the timed call throws, the catch rethrows the exception, and that exception
                // is what Utility.retry receives.
                GrpcUtility.withGrpcTimeout {
                    channelHolder.call { stub ->
                        stub.AddMobile(request, metadata)
                    }
                }
                // This is reached only when the call returns without throwing.
                FirebaseAnalyticsTracker.logEvent(
                    "grpc_response",
                    "method" to "contactGrpc.addMobile", "code" to "OK", "success" to true
                )
            } catch (e: Exception) {
                // handleException produces the exception to rethrow. It gets shutdownChannel as a
                // callback so it can drop the shared channel.
                throw GrpcUtility.handleException(
                    utilityService,
                    e,
                    "contactGrpc.addMobile",
                    config
                ) { shutdownChannel() }
            }
        }
    }

    /**
     * Unlike addMobile, the caller supplies the config instead of it being read from the current
     * user settings.
     */
    override suspend fun removeMobile(config: RobotServerConnectionConfig?) = withContext(Utility.CoroutineContextProvider.io) {
        val currentDeviceId = deviceId
        val firebaseInstallationId = AppState.firebaseInstallationId
        val jpushRegistrationId = AppState.jpushRegistrationId

        // Nothing to remove when neither a device id nor a push identity is known.
        if (currentDeviceId.isNullOrBlank() && firebaseInstallationId.isNullOrBlank() && jpushRegistrationId.isNullOrBlank()) {
            Napier.i("Skipping removeMobile: no device id and no push identity")
            // Returning here skips the network wait and the metadata step. A null config with no
            // identities therefore finishes quietly instead of throwing.
            return@withContext
        }

        if (!Utility.waitForNetworkReady()) {
            throw Exception(getString(Res.string.network_unavailable))
        }

        val request = RemoveMobileRequestDSL().apply {
            currentDeviceId?.let { this.deviceId = it }
            firebaseInstallationId?.let { this.firebaseInstallationId = it }
            jpushRegistrationId?.let { this.jpushRegistrationId = it }
        }.build()

        val metadata = getAuthMetadata(config)

        Utility.retry(2, 2000L) {
            try {
                GrpcUtility.withGrpcTimeout {
                    channelHolder.call { stub ->
                        stub.RemoveMobile(request, metadata)
                    }
                }
                FirebaseAnalyticsTracker.logEvent(
                    "grpc_response",
                    "method" to "contactGrpc.removeMobile", "code" to "OK", "success" to true
                )
            } catch (e: Exception) {
                throw GrpcUtility.handleException(
                    utilityService,
                    e,
                    "contactGrpc.removeMobile",
                    config
                ) { shutdownChannel() }
            }
        }
    }

    override suspend fun shutdownChannel() = channelHolder.shutdown()

    /**
     * Adds a single ASCII "AccessCode" entry holding the config's access code, and throws
     * IllegalStateException if the config is null or has no access code.
     */
    private fun getAuthMetadata(config: RobotServerConnectionConfig?): Metadata {
        val accessCode = config?.accessCode
            ?: throw IllegalStateException("Access code is not set in RobotServerConnectionConfig")
        return Metadata.of(Entry.Ascii(Key.AsciiKey("AccessCode"), setOf(accessCode)))
    }
}
