package com.lanrorex.userapp.robots

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum.CONNECTED
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The saved connection comes up from the app's start, its status shows it, and it comes back after the stand-in restarts. */
class ConnectionTest : RobotServerTest() {
    @Test fun connectsAndReconnectsAfterRestart() {
        val client = koin.get<IMultiRobotComsClient>()
        assertEquals(CONNECTED, client.clientConnectionStatus)
        assertNotNull(client.currentlyConnectedIp)
        assertEquals(1, server.connections.size)

        server.stop(1000)
        await("the app sees the stand-in go") { AppState.serverConnectionState.value != CONNECTED }
        server = startServer()
        await("the app reconnects") { AppState.serverConnectionState.value == CONNECTED && server.connections.size == 1 }
    }
}
