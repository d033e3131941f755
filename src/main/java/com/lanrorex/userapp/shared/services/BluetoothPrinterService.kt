/*
 * Finds Bluetooth printers through the platform default adapter, listing bonded ones directly and
 * reporting unbonded ones through a broadcast-driven discovery scan. Both paths keep only devices
 * with a non-blank trimmed name that starts with the printer prefix, ignoring case, and turn them
 * into BluetoothPrinterDevice with isBonded set by which path found them. startDiscovery registers
 * a receiver and records it in shared fields, and stopDiscovery cancels the scan and unregisters
 * that receiver, so each start first calls stop and callers should call stopDiscovery when done.
 * On Android 12 and later, scan and connect permission checks gate adapter use, and a
 * SecurityException is logged and turned into false or an empty list.
 */
package com.lanrorex.userapp.shared.services

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.lanrorex.userapp.shared.di.ActivityHolder

import io.github.aakira.napier.Napier

class BluetoothPrinterService(
    private val context: Context,
) : IBluetoothPrinterService {

    /**
     * Null when the device has no Bluetooth adapter; the methods below treat null as unsupported
     * and return early with false, an empty list or nothing.
     */
    private val bluetoothAdapter: BluetoothAdapter? =
        @Suppress("DEPRECATION")
        BluetoothAdapter.getDefaultAdapter()

    /**
     * Receiver from the latest startDiscovery; together with receiverRegistered it lets
     * stopDiscovery unregister it once and then clear both fields.
     */
    private var discoveryReceiver: BroadcastReceiver? = null
    private var receiverRegistered = false

    override fun isBluetoothSupported(): Boolean {
        return bluetoothAdapter != null
    }

    override fun isBluetoothEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled == true
    }

    override fun requestEnableBluetooth() {
        val adapter = bluetoothAdapter ?: return
        if (adapter.isEnabled) {
            return
        }

        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).apply {
            // The service holds a plain Context rather than an Activity, and starting an activity
            // from a non-Activity context needs this flag.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(enableIntent)
        } catch (e: SecurityException) {
            Napier.e("Missing Bluetooth permission", e)
        }
    }

    override fun getBondedDevices(): List<BluetoothPrinterDevice> {
        val adapter = bluetoothAdapter ?: return emptyList()

        return try {
            // Missing scan or connect permission gives an empty list instead of a thrown
            // exception.
            if (!hasBluetoothPermissions()) {
                return emptyList()
            }
            adapter.bondedDevices
                .asSequence()
                .filter { device ->
                    val name = device.name?.trim().orEmpty()
                    // Example: a bonded device named " printer-01 " trims to "printer-01" and
                    // matches "Printer" ignoring case; a null name becomes "" and is dropped; a
                    // blank prefix would accept every named device.
                    name.isNotBlank() && (PRINTER_NAME_PREFIX.isBlank() ||
                            name.startsWith(PRINTER_NAME_PREFIX, ignoreCase = true))
                }
                .distinctBy { it.address }
                .map { device ->
                    BluetoothPrinterDevice(
                        name = device.name,
                        address = device.address,
                        isBonded = true,
                    )
                }
                .toList()
        } catch (e: SecurityException) {
            Napier.e("Missing Bluetooth permission", e)
            emptyList()
        }
    }

    override fun startDiscovery(
        onDeviceFound: (BluetoothPrinterDevice) -> Unit,
        onDiscoveryFinished: () -> Unit,
    ): Boolean {
        val adapter = bluetoothAdapter ?: return false
        if (!hasBluetoothPermissions()) {
            return false
        }

        // Cancels any running scan and unregisters the previous receiver, so only one discovery
        // receiver is registered at a time.
        stopDiscovery()

        discoveryReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                when (intent?.action) {
                    BluetoothDevice.ACTION_FOUND -> {
                        // A found broadcast without a device extra is ignored.
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                        val deviceName = device.name?.trim().orEmpty()
                        val matchesNamePrefix = PRINTER_NAME_PREFIX.isBlank() ||
                                deviceName.startsWith(PRINTER_NAME_PREFIX, ignoreCase = true)
                        // Bonded devices are skipped because getBondedDevices already reports
                        // them; no deduplication happens here, so the same address can reach
                        // onDeviceFound more than once.
                        if (device.bondState != BluetoothDevice.BOND_BONDED &&
                            deviceName.isNotBlank() &&
                            matchesNamePrefix
                        ) {
                            onDeviceFound(
                                BluetoothPrinterDevice(
                                    name = device.name,
                                    address = device.address,
                                    isBonded = false,
                                )
                            )
                        }
                    }

                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                        onDiscoveryFinished()
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        }
        // Registered before the scan starts so early found broadcasts are not missed; it stays
        // registered until stopDiscovery runs.
        context.registerReceiver(discoveryReceiver, filter)
        receiverRegistered = true

        return try {
            // Result is the adapter's answer to whether the new scan was started.
            if (adapter.isDiscovering) {
                adapter.cancelDiscovery()
            }
            adapter.startDiscovery()
        } catch (e: SecurityException) {
            Napier.e("Missing Bluetooth permission", e)
            false
        }
    }

    override fun stopDiscovery() {
        val adapter = bluetoothAdapter
        // Without an adapter or permissions the cancel step is skipped, but the receiver cleanup
        // below still runs.
        if (adapter != null && hasBluetoothPermissions()) {
            try {
                if (adapter.isDiscovering) {
                    adapter.cancelDiscovery()
                }
            } catch (e: SecurityException) {
                Napier.e("Failed to cancel discovery", e)
            }
        }

        val receiver = discoveryReceiver
        if (receiverRegistered && receiver != null) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                Napier.e("Failed to unregister Bluetooth receiver", e)
            } finally {
                receiverRegistered = false
                discoveryReceiver = null
            }
        }
    }

    override fun hasBluetoothPermissions(): Boolean {
        // Before Android 12 (API 31) the scan and connect runtime permissions do not exist, so
        // this reports true without checking anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        val hasScan = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
        val hasConnect = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
        return hasScan && hasConnect
    }

    /**
     * Returns true only when permissions are already held or the platform predates Android 12;
     * otherwise it asks asynchronously through the current activity and returns false, so callers
     * must check hasBluetoothPermissions again later. With no current activity it returns false
     * without asking.
     */
    override fun requestBluetoothPermissions(): Boolean {
        if (hasBluetoothPermissions()) {
            return true
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        val activity: Activity = ActivityHolder.currentActivity ?: return false
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            ),
            REQUEST_BLUETOOTH_PERMISSIONS
        )
        return false
    }

    companion object {
        /**
         * Request code passed to requestPermissions; the grant result is delivered to the activity
         * with this code.
         */
        private const val REQUEST_BLUETOOTH_PERMISSIONS = 1004

        // Only devices whose name starts with this prefix are treated as printers
        private const val PRINTER_NAME_PREFIX = "Printer"
    }
}
