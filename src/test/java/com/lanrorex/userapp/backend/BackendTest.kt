package com.lanrorex.userapp.backend

import android.os.Looper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import backend.BackendServer
import com.lanrorex.userapp.AppViewModel
import com.lanrorex.userapp.host.HostInstrumentation
import com.lanrorex.userapp.host.HostMediaPlayer
import com.lanrorex.userapp.host.HostNsdManager
import com.lanrorex.userapp.host.HostPlayServices
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.views.menu.settings.SettingsViewModel
import com.sun.net.httpserver.HttpServer
import io.grpc.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The app from its start (its own Application, which starts Koin) against the backend stand-in, run in-process
 * (plaintext gRPC and its recording HTTP server on free ports of this machine) from the data file backend-data.json
 * beside this file. The app is pointed at it by its settings grpc.host/grpc.port/grpc.plaintext/recording.baseUrl,
 * set before the Application starts. One app start per test class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostInstrumentation::class, HostNsdManager::class, HostPlayServices::class, HostMediaPlayer::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability"])
abstract class BackendTest {
    protected lateinit var app: AppViewModel
    protected val koin: Koin get() = GlobalContext.get()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before fun startApp() {
        app = koin.get()
    }

    @After fun stopApp() {
        scope.cancel()
        app.onPause()
        app.onDestroy()
        stopKoin()
    }

    /** Adds a connection by typing [code] on the Settings screen, and waits until it is validated. */
    protected fun addConnection(code: String, settings: SettingsViewModel = koin.get()): SettingsViewModel {
        settings.onManualCodeEntryFinished(code)
        await("the access code $code is validated", 30) { settings.state.value.showConnectionSuccessfulAlert }
        settings.onDismissAlerts()
        return settings
    }

    /** Collects a paged list of the app into a list, as the screen's LazyColumn would. */
    protected fun <T : Any> present(flow: Flow<androidx.paging.PagingData<T>>): PagingDataPresenter<T> {
        val presenter = object : PagingDataPresenter<T>(Dispatchers.Default) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {}
        }
        scope.launch { flow.collectLatest { presenter.collectFrom(it) } }
        return presenter
    }

    protected fun PagingDataPresenter<PrintTask>.items(): List<PrintTask> =
        (0 until size).mapNotNull { get(it) }

    /** Runs the app (its background work and the main looper) until [done] holds, or fails after [seconds]. */
    protected fun await(what: String, seconds: Int = 40, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out: $what")
            idle(100)
        }
    }

    protected fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(millis)
    }

    companion object {
        const val INSTALLATION_ID = "fid-0001"
        lateinit var backend: BackendServer
        lateinit var dataDir: File
        private lateinit var grpc: Server
        private lateinit var http: HttpServer

        @JvmStatic @BeforeClass fun startBackend() {
            dataDir = Files.createTempDirectory("backend").toFile()
            File("src/test/java/com/lanrorex/userapp/backend/backend-data.json").copyTo(File(dataDir, "data.json"))
            File("stubs/backend-server/example-recording.wav").copyTo(File(dataDir, "example-recording.wav"))
            backend = BackendServer(File(dataDir, "data.json").toPath())
            grpc = backend.grpcServer(0).start()
            http = backend.recordingServer(0).apply { start() }
            System.setProperty("grpc.host", "localhost")
            System.setProperty("grpc.port", grpc.port.toString())
            System.setProperty("grpc.plaintext", "true")
            System.setProperty("recording.baseUrl", "http://localhost:${http.address.port}")
            System.setProperty("posthog.host", "http://localhost:${http.address.port}")
            // The installation id the Firebase SDK gave this install (its service can't be reached from here).
            AppState.firebaseInstallationId = INSTALLATION_ID
        }

        @JvmStatic @AfterClass fun stopBackend() {
            grpc.shutdownNow()
            http.stop(0)
            dataDir.deleteRecursively()
        }

        fun addMobileCalls(org: String) = synchronized(backend) { backend.addMobileCalls[org] ?: 0 }
        fun removeMobileCalls(org: String) = synchronized(backend) { backend.removeMobileCalls[org] ?: 0 }
        fun devices(org: String) = synchronized(backend) { backend.devices[org]?.toMap().orEmpty() }
    }
}
