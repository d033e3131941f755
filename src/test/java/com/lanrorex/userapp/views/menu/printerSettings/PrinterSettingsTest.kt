package com.lanrorex.userapp.views.menu.printerSettings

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
import com.lanrorex.userapp.shared.di.commonModule
import com.lanrorex.userapp.shared.di.platformSpecificModules
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.MobilePrinterConfig
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.PrinterSettings
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.services.printer.IPrinterService
import kotlinx.coroutines.runBlocking
import net.posprinter.service.PosprinterService
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * Printer settings: copies are kept within 1..10 and summary copies within 1..copies in the saved
 * settings, the large font is saved, and a test print reaches the connected Bluetooth printer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PrinterSettingsTest {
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
    fun settingsAreKeptAndTestPrintReachesPrinter() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val out = File(app.filesDir, "settings-out.bin").apply { delete() }
        System.setProperty("posprinter.output", out.path)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PosprinterService::class.java),
            Robolectric.buildService(PosprinterService::class.java).create().get().onBind(Intent()),
        )
        AppState.userSettings = UserSettings(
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
        val printerService = GlobalContext.get().get<IPrinterService>()
        printerService.startMainTask()
        val viewModel = GlobalContext.get().get<PrinterSettingsViewModel>()
        val options = { AppState.userSettings.printerSettings.mobilePrinterConfig.printOptions }

        viewModel.onPrintCopiesChanged(12)
        idleUntil { options().printCopies == 10 }
        assertEquals(10, viewModel.state.value.printCopies)
        assertEquals(10, options().printCopies)

        viewModel.onPrintCopiesChanged(3)
        idleUntil { options().printCopies == 3 }
        viewModel.onSummaryCopiesChanged(5)
        idleUntil { options().summaryCopies == 3 }
        assertEquals(3, options().summaryCopies)

        viewModel.onFontSizeSelected(PrinterFontSize.Large)
        idleUntil { AppState.userSettings.printerSettings.useLargePrinterFont }
        assertTrue(AppState.userSettings.printerSettings.useLargePrinterFont)

        idleUntil { AppState.printerConnectionStatus.value == PrinterConnectionStatus.CONNECTED }
        viewModel.onTestPrintClicked()
        idleUntil { out.exists() && out.length() > 0 && viewModel.state.value.isTestPrintEnabled }
        runBlocking { printerService.destroy() }
        val text = String(out.readBytes(), Charsets.ISO_8859_1)
        assertTrue(text.startsWith(String(byteArrayOf(0x1B, 0x40), Charsets.ISO_8859_1)))
        assertTrue(text.endsWith(String(byteArrayOf(0x1D, 0x56, 0x42, 0x66), Charsets.ISO_8859_1)))
    }
}
