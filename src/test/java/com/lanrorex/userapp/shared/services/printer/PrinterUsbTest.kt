package com.lanrorex.userapp.shared.services.printer

import android.os.Looper
import com.lanrorex.userapp.AppViewModel
import com.lanrorex.userapp.MainActivityViewModel
import com.lanrorex.userapp.host.HostInstrumentation
import com.lanrorex.userapp.host.HostNsdManager
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The USB printer from the app's start (its own Application, on the host stand-ins with the printer's USB device
 * attached): USB chosen in the printer settings, the attached device taken up when the activity resumes, the status
 * CONNECTED as the settings screen and the top bar read it, and a test print's ESC/POS bytes reach the printer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostInstrumentation::class, HostNsdManager::class])
class PrinterUsbTest {
    private fun await(what: String, seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @After fun stopApp() = stopKoin()

    @Test fun usbPrinterConnectsAndTestPrintReachesIt() {
        val koin = GlobalContext.get()
        val app = koin.get<AppViewModel>()
        val settings = koin.get<PrinterSettingsViewModel>()
        // From Bluetooth (no device chosen) to USB, as a user switching printers.
        settings.onConnectionTypeSelected(PrinterConnectionType.BLUETOOTH)
        await("Bluetooth saved") { AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType == PrinterConnectionType.BLUETOOTH }
        settings.onConnectionTypeSelected(PrinterConnectionType.USB)
        await("USB saved") { AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType == PrinterConnectionType.USB }
        assertEquals(PrinterConnectionType.USB, settings.state.value.bluetoothConnectionType)

        koin.get<MainActivityViewModel>().onResume()
        await("printer connected") { AppState.printerConnectionStatus.value == PrinterConnectionStatus.CONNECTED }

        settings.onTestPrintClicked()
        assertTrue(!settings.state.value.isTestPrintEnabled)
        await("test print sent") { settings.state.value.isTestPrintEnabled }
        val bytes = output.readBytes()
        assertTrue(bytes.size > 100 && bytes[0] == 0x1B.toByte() && bytes[1] == 0x40.toByte())
        assertTrue(String(bytes, Charsets.ISO_8859_1).endsWith(String(byteArrayOf(0x1D, 0x56, 0x42, 0x66), Charsets.ISO_8859_1)))
        app.onDestroy()
    }

    companion object {
        private val output: File = File.createTempFile("usb-printer", ".bin").apply { delete(); deleteOnExit() }

        @JvmStatic @BeforeClass fun attachUsbPrinter() {
            System.setProperty("printer.device", "usb")
            System.setProperty("posprinter.output", output.path)
        }
    }
}
