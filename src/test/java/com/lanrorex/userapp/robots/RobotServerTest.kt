package com.lanrorex.userapp.robots

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanrorex.userapp.AppViewModel
import com.lanrorex.userapp.host.HostInstrumentation
import com.lanrorex.userapp.host.HostKeyStore
import com.lanrorex.userapp.host.HostNsdManager
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum
import com.lanrorex.userapp.shared.services.IUtilityService
import kotlinx.coroutines.runBlocking
import org.java_websocket.server.DefaultSSLWebSocketServerFactory
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import net.posprinter.service.PosprinterService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robotserver.RobotServer
import java.io.File
import java.nio.file.Path
import java.time.Duration

/**
 * The app from its start (its own Application, which starts Koin) with a saved connection to the robot-server
 * stand-in, run in-process on port 8443 of this machine from the data file robot-data.json beside this file; mDNS
 * finds the stand-in through [HostNsdManager]. Each test gets a fresh copy of the data and a connected app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostNsdManager::class, HostInstrumentation::class])
abstract class RobotServerTest {
    protected lateinit var server: RobotServer
    protected lateinit var app: AppViewModel
    protected val koin: Koin get() = GlobalContext.get()

    @Before fun connect() {
        System.setProperty("mdns.services", "$SERVICE=localhost")
        // A fresh process: nothing left in the app's state from an earlier test in this JVM.
        AppState.serverConnectionState.value = SSClientConnectionStatusEnum.DISCONNECTED
        AppState.pendingTasks.value = listOf()
        AppState.setRobots(listOf(), "test")
        AppState.robotTasks = listOf()
        runBlocking { AppState.setMdnsServices(listOf()) }
        // The printer SDK's service, which the app binds at its start, as a device would bind it.
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, PosprinterService::class.java),
            Robolectric.buildService(PosprinterService::class.java).create().get().onBind(Intent()),
        )
        server = startServer()
        runBlocking {
            koin.get<IUtilityService>().setRobotServerConnectionConfig(RobotServerConnectionConfig(SERVICE, PASSWORD, null, null, null))
        }
        app = koin.get()
        app.onResume()
        await("the connection comes up") {
            AppState.serverConnectionState.value == SSClientConnectionStatusEnum.CONNECTED && server.connections.isNotEmpty()
        }
    }

    @After fun stop() {
        app.onPause()
        server.stop(1000)
        app.onDestroy()
        stopKoin()
    }

    /** A copy of the stand-in's state. */
    protected fun serverState(): JsonObject = synchronized(server) { server.state.deepCopy() }

    protected fun JsonObject.list(key: String): List<JsonObject> = getAsJsonArray(key).map { it.asJsonObject }

    protected fun tasksOf(robotId: String): List<JsonObject> =
        (serverState().getAsJsonObject("robotTasks").get(robotId) as JsonArray?)?.map { it.asJsonObject }.orEmpty()

    /** Runs the app (its background work and the main looper) until [done] holds, or fails after [seconds]. */
    protected fun await(what: String, seconds: Int = 40, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = HostKeyStore.install()

        const val SERVICE = "robot-1"
        const val PASSWORD = "pw"
        val DIR = File("src/test/java/com/lanrorex/userapp/robots")

        /** The stand-in on this machine's port [HostNsdManager.PORT], with its certificate, from a copy of [data]. */
        fun startServer(data: File = File(DIR, "robot-data.json")): RobotServer {
            val copy = File.createTempFile("robot-data", ".json").apply { deleteOnExit() }
            data.copyTo(copy, overwrite = true)
            return RobotServer(copy.toPath(), HostNsdManager.PORT).apply {
                setWebSocketFactory(DefaultSSLWebSocketServerFactory(RobotServer.tls(Path.of("stubs/robot-server/tls/server.p12"))))
                isReuseAddr = true
                start()
            }
        }
    }
}
