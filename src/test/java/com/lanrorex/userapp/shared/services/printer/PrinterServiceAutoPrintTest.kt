package com.lanrorex.userapp.shared.services.printer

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
import com.lanrorex.userapp.shared.models.CustomerRequestItem
import com.lanrorex.userapp.shared.models.CustomerRequestItemOperation
import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.MobilePrinterConfig
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.PrinterPrintOptions
import com.lanrorex.userapp.shared.models.PrinterSettings
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.RequestItems
import com.lanrorex.userapp.shared.models.openai.Translation
import kotlinx.coroutines.runBlocking
import net.posprinter.service.PosprinterService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import kotlin.time.Duration.Companion.minutes

/**
 * From PrinterService.startMainTask with a Bluetooth printer set: stored prints of the current organization
 * are queued and printed oldest first, each as many copies as set, then marked printed; a print older than
 * three days is not printed automatically.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PrinterServiceAutoPrintTest {
    private fun print(id: Long, seq: Int, item: String, age: kotlin.time.Duration) = PrintTask(
        id = id,
        createdAt = Clock.System.now() - age,
        requestNumber = seq,
        customerRequest = CustomerRequest(
            summary = Translation("s", "s", "s"),
            requestItems = RequestItems(listOf(CustomerRequestItem(
                operation = CustomerRequestItemOperation.ADD, type = CustomerRequestItemType.ORDERABLE,
                itemName = Translation(item, item, item), quantity = 1,
            ))),
        ),
        remotePrintId = "p-$seq",
        organizationId = "org-1",
    )

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun queuedPrintsArePrintedOldestFirst() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val out = File(app.filesDir, "auto-out.bin").apply { delete() }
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
                    printOptions = PrinterPrintOptions(printCopies = 2, summaryCopies = 1),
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
        runBlocking {
            repository.upsert(print(2, 12, "Bravo", 5.minutes))
            repository.upsert(print(1, 11, "Alpha", 10.minutes))
            repository.upsert(print(3, 13, "Charlie", 4.days))
        }

        val printerService = GlobalContext.get().get<IPrinterService>()
        printerService.startMainTask()
        val end = System.currentTimeMillis() + 40_000
        fun printed() = runBlocking { repository.getByIds(listOf(1L, 2L)).all { it.lastPrintedAt != null } }
        while (!printed() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        runBlocking { printerService.destroy() }

        assertTrue(printed())
        assertNull(runBlocking { repository.getByIds(listOf(3L)).single().lastPrintedAt })
        val text = String(out.readBytes(), Charsets.ISO_8859_1)
        assertEquals(2, Regex("Alpha").findAll(text).count())
        assertEquals(2, Regex("Bravo").findAll(text).count())
        assertTrue(text.lastIndexOf("Alpha") < text.indexOf("Bravo"))
        assertFalse(text.contains("Charlie"))
    }
}
