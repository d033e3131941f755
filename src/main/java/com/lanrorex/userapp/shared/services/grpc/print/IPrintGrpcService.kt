/*
 * Declares the print gRPC service: fetch print tasks, wait for background fetches, and close the
 * channel.
 */
package com.lanrorex.userapp.shared.services.grpc.print

import com.lanrorex.userapp.shared.models.PrintTask

interface IPrintGrpcService {

    @Throws
    suspend fun getPrints(): List<PrintTask>

    suspend fun awaitFetchIdle()

    suspend fun shutdownChannel()

}
