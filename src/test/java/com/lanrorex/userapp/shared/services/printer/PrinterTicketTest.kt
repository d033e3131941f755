/*
 * Connects AndroidPrinterBinderService to a Bluetooth printer configured in AppState's settings,
 * then sends one mobile print and inspects the bytes written to the output file. The SDK service
 * is created by Robolectric and bound in this process. Unlike the Koin-based printer tests, this
 * test builds the binder service by hand, with a USB service that reports nothing attached and a
 * real BluetoothPrinterService. Permissions, the adapter, the binding and the settings are all
 * prepared before bindService, and printing starts only after the status reads CONNECTED.
 */
package com.lanrorex.userapp.shared.services.printer

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.CustomerRequestItem
import com.lanrorex.userapp.shared.models.CustomerRequestItemOperation
import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.MobilePrinterConfig
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.PrinterSettings
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.RequestItems
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.services.BluetoothPrinterService
import com.lanrorex.userapp.shared.services.IUSBService
import com.lanrorex.userapp.shared.services.USBDeviceType
import com.lanrorex.userapp.shared.models.USBConnectionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.posprinter.service.PosprinterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * A Bluetooth printer chosen in the settings is connected through the printer SDK's service, and a print
 * of three copies with one summary copy reaches it as ESC/POS: each copy initialised, with the request
 * number and the items and cut, the summary only on the first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PrinterTicketTest {
    /** No USB printer is attached in this test; the Bluetooth path doesn't ask for one. */
    private val noUsbPrinter = object : IUSBService {
        // Every device type reports DISCONNECTED, there is no USB address, and the listener and
        // lifecycle methods do nothing, so no USB event ever arrives.
        override fun getConnectionStatus(deviceType: USBDeviceType) = USBConnectionStatus.DISCONNECTED
        override fun getPrinterUsbAddress(): String? = null
        override fun addUsbConnectionStatusListener(listener: (USBDeviceType, USBConnectionStatus, USBConnectionStatus) -> Unit) {}
        override fun removeUsbConnectionStatusListener(listener: (USBDeviceType, USBConnectionStatus, USBConnectionStatus) -> Unit) {}
        override fun addUsbErrorListener(listener: (Exception) -> Unit) {}
        override fun removeUsbErrorListener(listener: (Exception) -> Unit) {}
        override fun destroy() {}
        override fun onResume() {}
    }

    /**
     * This is the same polling loop as BluetoothPrinterTest.idleUntil, but with a fixed 10-second
     * deadline and 10 ms sleeps; the loop never fails by itself.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun ticketReachesBluetoothPrinter() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val out = File(app.filesDir, "printer-out.bin").apply { delete() }
        System.setProperty("posprinter.output", out.path)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        // The service object is kept so that its onBind binder can be registered for bindService
        // calls that name PosprinterService.
        val sdkService = Robolectric.buildService(PosprinterService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PosprinterService::class.java), sdkService.onBind(Intent()),
        )
        // The settings are set before bindService, so the Bluetooth config with this device name
        // is in place when the connection is made.
        AppState.userSettings = UserSettings(
            printerSettings = PrinterSettings(
                mobilePrinterConfig = MobilePrinterConfig(
                    connectionType = PrinterConnectionType.BLUETOOTH,
                    bluetoothDeviceName = "Printer-001",
                    bluetoothDeviceAddress = "00:11:22:33:44:55",
                ),
            ),
        )

        val printer = AndroidPrinterBinderService(app, noUsbPrinter, BluetoothPrinterService(app))
        printer.bindService()
        // The wait lasts up to 10 seconds; the assert after it turns a timeout into a clear
        // failure.
        idleUntil { printer.connectionStatus.value == PrinterConnectionStatus.CONNECTED }
        assertEquals(PrinterConnectionStatus.CONNECTED, printer.connectionStatus.value)

        val request = CustomerRequest(
            summary = Translation("Two lattes", "Two lattes", "Two lattes"),
            requestItems = RequestItems(
                items = listOf(
                    CustomerRequestItem(
                        operation = CustomerRequestItemOperation.ADD,
                        type = CustomerRequestItemType.ORDERABLE,
                        itemName = Translation("Latte", "Latte", "Latte"),
                        quantity = 2,
                    ),
                ),
            ),
        )
        // Three copies, the summary on the first only (PrinterService's mobile print path).
        val task = PrintTask(id = 1, requestNumber = 7, customerRequest = request)
        @Suppress("OPT_IN_USAGE")
        val sent = GlobalScope.async(Dispatchers.IO) {
            printer.printMobileTask(3, task, "Order", null, 1)
        }
        idleUntil { sent.isCompleted }
        // await rethrows any exception from the print, so a failed print fails the test here and
        // not only through a short file.
        runBlocking { sent.await() }

        val bytes = out.readBytes()
        // ISO-8859-1 maps each byte to exactly one char, so the byte sequences searched below stay
        // intact in the text.
        val text = String(bytes, Charsets.ISO_8859_1)
        assertTrue(bytes.size > 4 && bytes[0] == 0x1B.toByte() && bytes[1] == 0x40.toByte())
        val cut = String(byteArrayOf(0x1D, 0x56, 0x42, 0x66), Charsets.ISO_8859_1)
        // Splitting a string gives one more piece than there are occurrences of the separator:
        // three copies give four pieces, hence size - 1 == 3. endsWith then shows that nothing
        // follows the last occurrence.
        assertEquals(3, text.split(cut).size - 1)
        assertTrue(text.endsWith(cut))
        // The regex is case-sensitive, so the summary's lowercase "lattes" does not count; the
        // three matches are one per copy.
        assertEquals(3, Regex("Latte").findAll(text).count())
        // With a summary count of 1, the summary text appears once across all three copies.
        assertEquals(1, Regex("Two lattes").findAll(text).count())
        assertTrue(text.contains("7"))
    }
}
