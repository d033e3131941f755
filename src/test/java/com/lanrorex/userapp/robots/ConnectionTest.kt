package com.lanrorex.userapp.robots

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum.CONNECTED
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The saved connection comes up from the app's start, its status shows it, it comes back after the stand-in restarts, and a refused one is signed out. */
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

    /** The stand-in refuses a password it no longer holds with a policy-violation close: the app signs that connection out. */
    @Test fun refusedPasswordSignsOut() {
        synchronized(server) { server.state.addProperty("password", "changed") }
        server.connections.forEach { it.close() }
        await("the refused connection is signed out") { AppState.userSettings.robotServerConnectionConfigs.isEmpty() }
    }
}
