/*
 * Declares the contact gRPC service: register this mobile's push identifiers, remove a robot
 * server connection's registration, and shut the channel down.
 */
package com.lanrorex.userapp.shared.services.grpc.contact

import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig

interface IContactGrpcService {

    suspend fun addMobile(firebaseInstallationId: String?, jpushRegistrationId: String?)

    suspend fun shutdownChannel()

    suspend fun removeMobile(config: RobotServerConnectionConfig?)

}
