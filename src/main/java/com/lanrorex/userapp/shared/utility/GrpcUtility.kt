/*
 * Helpers for gRPC calls. withGrpcTimeout bounds a call by GRPC_CALL_TIMEOUT. handleException maps
 * a failure to the exception callers should rethrow, and records each status code to analytics as
 * an unsuccessful grpc_response.
 */
package com.lanrorex.userapp.shared.utility

import com.lanrorex.userapp.shared.analytics.FirebaseAnalyticsTracker
import com.lanrorex.userapp.shared.constants.GRPC_CALL_TIMEOUT
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.services.IUtilityService
import io.github.aakira.napier.Napier
import io.github.obleria.kmpgrpc.core.Code
import io.github.obleria.kmpgrpc.core.StatusException
import kotlinx.coroutines.withTimeout

class GrpcUtility {
    companion object {
        /**
         * On expiry withTimeout throws a timeout cancellation, which is not a StatusException, so
         * handleException returns it unchanged.
         */
        suspend fun <T> withGrpcTimeout(block: suspend () -> T): T {
            return withTimeout(GRPC_CALL_TIMEOUT) {
                block()
            }
        }

        /**
         * UNAVAILABLE runs onUnavailable and then falls through to the generic error.
         * UNAUTHENTICATED with a config requests sign-out and yields UnauthenticatedException. For
         * example, method "Login" with UNAUTHENTICATED and a null config yields Exception("gRPC
         * Login: UNAUTHENTICATED").
         */
        suspend fun handleException(
            utilityService: IUtilityService,
            e: Exception,
            method: String,
            currentConfig: RobotServerConnectionConfig?,
            onUnavailable: (suspend () -> Unit)? = null
        ): Exception {
            Napier.e("gRPC $method error", e)
            if (e is StatusException) {
                logGrpcResponse(method, e.status.code.name, false)
                if (e.status.code == Code.UNAVAILABLE && onUnavailable != null) {
                    onUnavailable()
                }
                if (e.status.code == Code.UNAUTHENTICATED && currentConfig != null) {
                    AppState.requestToSignOut.emit(currentConfig)
                    return UnauthenticatedException("gRPC $method: ${e.status.code}")
                }
                return Exception("gRPC $method: ${e.status.code}")
            }
            return e
        }

        private fun logGrpcResponse(method: String, code: String, success: Boolean) {
            FirebaseAnalyticsTracker.logEvent("grpc_response",
                "method" to method,
                "code" to code,
                "success" to success
            )
        }
    }
}
