/*
 * Base for Robolectric tests that run the app's Koin graph against a Bluetooth printer. A subclass
 * calls startWithBluetoothPrinter first. That call sets permissions, the adapter, the bound
 * printer SDK service and the saved settings, and only then starts Koin. The subclass then drives
 * its asynchronous work with idleUntil and reads the printed bytes from the returned file.
 * tearDown stops Koin after every test, so the next test starts from an empty context.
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
import com.lanrorex.userapp.R
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfigValues
import com.lanrorex.userapp.shared.di.commonModule
import com.lanrorex.userapp.shared.di.platformSpecificModules
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.MobilePrinterConfig
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.PrinterPrintOptions
import com.lanrorex.userapp.shared.models.PrinterSettings
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.UserSettings
import net.posprinter.service.PosprinterService
import org.junit.After
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The app's Koin modules on a plain Application, with a bonded Bluetooth printer set in the settings and the printer
 * SDK's service bound; the printer's bytes go to a file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
abstract class BluetoothPrinterTest {
    @After
    fun tearDown() { stopKoin() }

    /** Starts Koin with a Bluetooth printer and [organizationId] current; returns the file the printer writes. */
    protected fun startWithBluetoothPrinter(organizationId: String?, printOptions: PrinterPrintOptions = PrinterPrintOptions()): File {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The file is deleted first, so a test reads only the bytes its own run writes and never a
        // leftover file from an earlier test.
        val out = File(app.filesDir, "printer-out.bin").apply { delete() }
        // The output path reaches the printing side through this system property, so it is set
        // before Koin starts anything that could print.
        System.setProperty("posprinter.output", out.path)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        // A bindService call for PosprinterService receives the binder of a service that
        // Robolectric really created, so the SDK calls run in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PosprinterService::class.java),
            Robolectric.buildService(PosprinterService::class.java).create().get().onBind(Intent()),
        )
        // A null organizationId leaves no current connection; otherwise the connection carries the
        // given id as its organization.
        AppState.userSettings = UserSettings(
            currentRobotServerConnectionConfig = organizationId?.let { RobotServerConnectionConfig(null, null, null, "Org", it) },
            printerSettings = PrinterSettings(
                mobilePrinterConfig = MobilePrinterConfig(
                    connectionType = PrinterConnectionType.BLUETOOTH,
                    bluetoothDeviceAddress = "00:11:22:33:44:55",
                    printOptions = printOptions,
                ),
            ),
        )
        AndroidAppRuntimeConfig.initialize(AndroidAppRuntimeConfigValues(
            "dev", "global", "debug", "1.5.0", 32, app.packageName, "", "", 0, "prints", R.raw.key,
        ))
        // Koin is stopped first because startKoin throws if a global context is still running from
        // an earlier test in the same JVM.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(commonModule, platformSpecificModules)
        }
        return out
    }

    /** Runs the main looper until [done] holds or [seconds] pass. */
    protected fun idleUntil(seconds: Int = 20, done: () -> Boolean) {
        // The deadline is wall-clock time: with the default of 20 the loop stops after 20000 ms
        // even if done never holds, so the caller asserts afterwards.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass runs the main looper's queued work, then sleeps 20 ms so background
            // threads can progress before done is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
