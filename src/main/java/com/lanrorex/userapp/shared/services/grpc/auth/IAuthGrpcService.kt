/*
 * Contract for checking an access code and closing the auth channel.
 */
package com.lanrorex.userapp.shared.services.grpc.auth

import com.lanrorex.userapp.shared.models.OrganizationInfo

interface IAuthGrpcService {
    suspend fun validateAccessCode(accessCode: String): OrganizationInfo
    suspend fun shutdownChannel()
}
