package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.AppViewModel
import com.lanrorex.userapp.MainActivityViewModel
import com.lanrorex.userapp.settings.SettingsAppTest
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.io.File

/**
 * The USB printer from the app's start (its own Application, on the host stand-ins with the printer's USB device
 * attached): USB chosen in the printer settings, the attached device taken up when the activity resumes, the status
 * CONNECTED as the settings screen and the top bar read it, and a test print's ESC/POS bytes reach the printer.
 */
class PrinterUsbTest : SettingsAppTest() {
    @Test fun usbPrinterConnectsAndTestPrintReachesIt() {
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
