package com.lanrorex.userapp.views.home.printTasks

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanrorex.userapp.R
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfigValues
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.di.commonModule
import com.lanrorex.userapp.shared.di.platformSpecificModules
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.MobilePrinterConfig
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.PrinterSettings
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.services.printer.IPrinterService
import kotlinx.coroutines.runBlocking
import net.posprinter.service.PosprinterService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant

/** Reprint from a print's preview queues an old, printed print again, and the printer prints it once more. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PrintTasksReprintTest {
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun reprintQueuesAndPrintsAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val out = File(app.filesDir, "reprint-out.bin").apply { delete() }
        System.setProperty("posprinter.output", out.path)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PosprinterService::class.java),
            Robolectric.buildService(PosprinterService::class.java).create().get().onBind(Intent()),
        )
        AppState.userSettings = UserSettings(
            currentRobotServerConnectionConfig = RobotServerConnectionConfig(null, null, null, "Org", "org-1"),
            printerSettings = PrinterSettings(
                mobilePrinterConfig = MobilePrinterConfig(
                    connectionType = PrinterConnectionType.BLUETOOTH,
                    bluetoothDeviceAddress = "00:11:22:33:44:55",
                ),
            ),
        )
        AndroidAppRuntimeConfig.initialize(AndroidAppRuntimeConfigValues(
            "dev", "global", "debug", "1.5.0", 32, app.packageName, "", "", 0, "prints", R.raw.key,
        ))
        stopKoin()
        startKoin {
            androidContext(app)
            modules(commonModule, platformSpecificModules)
        }
        val repository = GlobalContext.get().get<IOldPrintTaskRepository>()
        val firstPrintedAt = Instant.parse("2025-01-01T10:00:00Z")
        val old = PrintTask(
            id = 9, createdAt = Clock.System.now() - 5.days, requestNumber = 9,
            customerRequest = CustomerRequest(summary = Translation("Reprint me", "Reprint me", "Reprint me")),
            lastPrintedAt = firstPrintedAt, remotePrintId = "p-9", organizationId = "org-1",
        )
        runBlocking { repository.upsert(old) }

        val printerService = GlobalContext.get().get<IPrinterService>()
        printerService.startMainTask()
        idleUntil { AppState.printerConnectionStatus.value == PrinterConnectionStatus.CONNECTED }
        val viewModel = GlobalContext.get().get<PrintTasksViewModel>()
        viewModel.onReprint(runBlocking { repository.getByIds(listOf(9L)).single() })

        fun reprinted() = runBlocking { repository.getByIds(listOf(9L)).single().lastPrintedAt != firstPrintedAt }
        idleUntil { reprinted() }
        runBlocking { printerService.destroy() }
        assertTrue(reprinted())
        assertTrue(String(out.readBytes(), Charsets.ISO_8859_1).contains("Reprint me"))
    }
}
