/*
 * Drives PrinterSettingsViewModel against the Bluetooth printer set up by
 * startWithBluetoothPrinter. After each change it waits with idleUntil until AppState's user
 * settings show the clamped or saved value. It then checks the raw bytes the test print leaves in
 * the returned file.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.services.printer.BluetoothPrinterTest
import com.lanrorex.userapp.shared.services.printer.IPrinterService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * Printer settings: copies are kept within 1..10 and summary copies within 1..copies in the saved
 * settings, the large font is saved, and a test print reaches the connected Bluetooth printer.
 */
class PrinterSettingsTest : BluetoothPrinterTest() {
    @Test
    fun settingsAreKeptAndTestPrintReachesPrinter() {
        val out = startWithBluetoothPrinter(null)
        val printerService = GlobalContext.get().get<IPrinterService>()
        printerService.startMainTask()
        val viewModel = GlobalContext.get().get<PrinterSettingsViewModel>()
        val options = { AppState.userSettings.printerSettings.mobilePrinterConfig.printOptions }

        // 12 is above the top of 1..10, so both the saved and the shown copies become 10.
        viewModel.onPrintCopiesChanged(12)
        idleUntil { options().printCopies == 10 }
        assertEquals(10, viewModel.state.value.printCopies)
        assertEquals(10, options().printCopies)

        viewModel.onPrintCopiesChanged(3)
        idleUntil { options().printCopies == 3 }
        // With copies now 3, a summary of 5 is clamped to 3.
        viewModel.onSummaryCopiesChanged(5)
        idleUntil { options().summaryCopies == 3 }
        assertEquals(3, options().summaryCopies)

        viewModel.onFontSizeSelected(PrinterFontSize.Large)
        idleUntil { AppState.userSettings.printerSettings.useLargePrinterFont }
        assertTrue(AppState.userSettings.printerSettings.useLargePrinterFont)

        idleUntil { AppState.printerConnectionStatus.value == PrinterConnectionStatus.CONNECTED }
        viewModel.onTestPrintClicked()
        // Waits for the test print button to be enabled again as well as for a non-empty file, and
        // only then destroys the service and reads the file.
        idleUntil { out.exists() && out.length() > 0 && viewModel.state.value.isTestPrintEnabled }
        runBlocking { printerService.destroy() }
        // ISO_8859_1 maps each byte to one char, so the leading and trailing byte sequences
        // compare unchanged.
        val text = String(out.readBytes(), Charsets.ISO_8859_1)
        assertTrue(text.startsWith(String(byteArrayOf(0x1B, 0x40), Charsets.ISO_8859_1)))
        assertTrue(text.endsWith(String(byteArrayOf(0x1D, 0x56, 0x42, 0x66), Charsets.ISO_8859_1)))
    }
}
