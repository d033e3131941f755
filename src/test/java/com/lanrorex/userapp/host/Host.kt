package com.lanrorex.userapp.host

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.IBinder
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.startup.Initializer
import net.posprinter.service.PosprinterService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The device the app runs on under Robolectric: what a phone gives the app before it starts. [HostInstrumentation]
 * installs it just before Application.onCreate; list it and [HostNsdManager] in @Config(shadows).
 * - the device's key store ([HostKeyStore]) and the printer SDK's service bound as the app asks for it;
 * - the permissions the manifest asks for, as granted by the user (system property `permissions.denied` lists
 *   any to leave out, comma-separated);
 * - the manifest's content providers created, as Android does at process start (androidx.startup's initializers:
 *   dns-sd's app context, ProcessLifecycleOwner, FileKit (its classes need Java 21+); Compose resources' context,
 *   ML Kit), where Robolectric didn't;
 * - mDNS: [HostNsdManager] reports the services of `mdns.services` (`name=host,...`) at port 8443;
 * - the POS printer: `printer.device=bluetooth` gives a bonded Bluetooth device named "Printer-001" (Bluetooth on),
 *   `printer.device=usb` an attached USB device of the printer's vendor (1155) with its permission granted.
 * - the window manager gives a wrap-content window (a dialog, a popup) the size it asks for, as Android does.
 */
object Host {
    const val PRINTER_NAME = "Printer-001"
    const val PRINTER_ADDRESS = "00:11:22:33:44:55"
    const val PRINTER_VENDOR_ID = 1155

    fun install(app: Application) {
        // Robolectric's window manager otherwise gives every window the whole screen; a wrap-content dialog on a
        // screen wider than config_prefDialogWidth (320dp) is then measured at 320dp, then at the screen's width, on
        // every traversal, and its text fields never settle.
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        HostKeyStore.install()
        grantPermissions(app)
        // The printer SDK's service, which the app binds at its start.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PosprinterService::class.java),
            Robolectric.buildService(PosprinterService::class.java).create().get().onBind(Intent()),
        )
        createProviders(app)
        when (System.getProperty("printer.device")?.trim()?.lowercase()) {
            "bluetooth" -> addBluetoothPrinter()
            "usb" -> addUsbPrinter(app)
        }
    }

    private fun grantPermissions(app: Application) {
        val denied = System.getProperty("permissions.denied").orEmpty().split(',').map { it.trim() }.toSet()
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*requested.filter { it !in denied }.toTypedArray())
    }

    /**
     * Robolectric creates a manifest provider only when something first asks the ContentResolver for it. This
     * creates them now, as Android does at process start: androidx.startup's InitializationProvider by running each
     * initializer its meta-data names (one at a time, so one that can't load doesn't stop the others), the others
     * by asking the ContentResolver for them.
     */
    private fun createProviders(app: Application) {
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        for (info in app.packageManager.getPackageInfo(app.packageName, flags).providers.orEmpty()) {
            runCatching {
                if (info.name == InitializationProvider::class.java.name) {
                    val meta = info.metaData ?: return@runCatching
                    val startup = AppInitializer.getInstance(app)
                    // Marked as found by the provider, as its own start does (ProcessLifecycleInitializer checks it).
                    @Suppress("UNCHECKED_CAST")
                    val discovered = AppInitializer::class.java.getDeclaredField("mDiscovered")
                        .apply { isAccessible = true }.get(startup) as MutableSet<Class<*>>
                    val initializers = meta.keySet().filter { meta.getString(it) == "androidx.startup" }.mapNotNull { name ->
                        runCatching { Class.forName(name) }.onFailure { println("host: initializer $name: $it") }.getOrNull()
                    }
                    discovered += initializers
                    initializers.forEach { cls ->
                        runCatching<Unit> {
                            @Suppress("UNCHECKED_CAST")
                            startup.initializeComponent<Any>(cls as Class<out Initializer<Any>>)
                        }.onFailure { println("host: initializer ${cls.name}: $it") }
                    }
                } else {
                    app.contentResolver.acquireContentProviderClient(info.authority.split(';')[0])?.close()
                }
            }.onFailure { println("host: provider ${info.name}: $it") }
        }
    }

    private fun addBluetoothPrinter() {
        @Suppress("DEPRECATION")
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(PRINTER_ADDRESS)
        shadowOf(device).setName(PRINTER_NAME)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(setOf(device))
    }

    private fun addUsbPrinter(app: Application) {
        val device: UsbDevice = UsbDevice.Builder(
            "/dev/bus/usb/001/002", PRINTER_VENDOR_ID, 1, 0, 0, 0,
            "Printer", PRINTER_NAME, "1.0", arrayOf<UsbConfiguration>(), "001", false, false, false, false, false,
        ).build(object : IUsbSerialReader {
            override fun getSerial(packageName: String?) = "001"
            override fun asBinder(): IBinder? = null
        })
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)
    }
}
