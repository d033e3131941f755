// Stand-in for the POS printer vendor SDK (net.posprinter, a vendor jar not on any registry):
// PosprinterService, the bound android.app.Service whose Binder implements IMyBinder.
// The printer is a device that isn't here: a "port" (Bluetooth or USB) connects whenever its
// address is non-blank, and the connection appends every byte the app sends to a file, so a print
// can be read back. The file is named by the Java system property `posprinter.output`; without it,
// it is `posprinter-output.bin` in the app's files folder. Callbacks run on the main thread.
package net.posprinter.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import net.posprinter.posprinterface.IMyBinder
import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.TaskCallback
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PosprinterService : Service() {
    private val binder = PrinterBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        binder.shutdown()
        super.onDestroy()
    }

    private inner class PrinterBinder : Binder(), IMyBinder {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val io: ExecutorService = Executors.newSingleThreadExecutor()

        /** The open port, or null while disconnected; only touched on the io thread. */
        private var port: OutputStream? = null

        override fun ConnectUsbPort(context: Context, usbPathName: String, callback: TaskCallback) {
            connect(usbPathName, callback)
        }

        override fun ConnectBtPort(bluetoothAddress: String, callback: TaskCallback) {
            connect(bluetoothAddress, callback)
        }

        override fun DisconnectCurrentPort(callback: TaskCallback) {
            io.execute {
                val open = port
                port = null
                val closed = open != null && runCatching { open.close() }.isSuccess
                report(callback, closed)
            }
        }

        override fun WriteSendData(callback: TaskCallback, processData: ProcessData) {
            io.execute {
                val open = port
                val written = open != null && runCatching {
                    processData.processDataBeforeSend().forEach { open.write(it) }
                    open.flush()
                }.isSuccess
                report(callback, written)
            }
        }

        private fun connect(address: String, callback: TaskCallback) {
            io.execute {
                if (address.isBlank()) {
                    report(callback, false)
                    return@execute
                }
                runCatching { port?.close() }
                port = runCatching { FileOutputStream(outputFile(), true) }.getOrNull()
                report(callback, port != null)
            }
        }

        private fun outputFile(): File {
            val file = System.getProperty(OUTPUT_PROPERTY)?.takeIf { it.isNotBlank() }?.let(::File)
                ?: File(filesDir, DEFAULT_OUTPUT_FILE)
            file.absoluteFile.parentFile?.mkdirs()
            return file
        }

        private fun report(callback: TaskCallback, succeeded: Boolean) {
            mainHandler.post { if (succeeded) callback.OnSucceed() else callback.OnFailed() }
        }

        fun shutdown() {
            io.execute {
                runCatching { port?.close() }
                port = null
            }
            io.shutdown()
        }
    }

    companion object {
        /** Java system property naming the file that receives the printer bytes. */
        const val OUTPUT_PROPERTY = "posprinter.output"

        /** File in the app's files folder used when the property is not set. */
        const val DEFAULT_OUTPUT_FILE = "posprinter-output.bin"
    }
}
