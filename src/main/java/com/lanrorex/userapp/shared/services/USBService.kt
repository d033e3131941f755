/*
 * Watches USB attach, detach and permission-grant broadcasts, and rescans attached devices on
 * resume. While the printer connection type setting is USB, it probes any device whose vendor ID
 * equals printerVid. Broadcasts reach connect through connectToThing, and onResume reaches it
 * through getUSBDevices; both launch it on the background scope. connect runs under a mutex,
 * retries openDevice, requests permission when it is missing, and records success in
 * printerConnectionStatus and printerUsbAddress. Status changes and failures fan out to listener
 * lists registered by callers, and destroy unregisters the receiver.
 */
package com.lanrorex.userapp.shared.services

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager

import androidx.core.content.ContextCompat

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.USBConnectionStatus
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage

import io.github.aakira.napier.Napier

import java.util.Collections

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class USBService(
	internal val context: Context
) : IUSBService {

	/**
	 * Used both in the intent filter and in the permission PendingIntent, so the system's grant
	 * reply comes back to this receiver.
	 */
	private val INTENT_ACTION_GRANT_USB : String = "${AndroidAppRuntimeConfig.require().applicationId}.GRANT_USB"
	private val backgroundCoroutineScope = Utility.getNewCoroutineScope()
	/**
	 * Written only by notifyUsbConnectionStatusListeners. connect reads it to drop requests while
	 * the printer is CONNECTING or CONNECTED.
	 */
	private var printerConnectionStatus = USBConnectionStatus.DISCONNECTED
	/**
	 * Serializes connect, so several launches from attach and resume check and update the status
	 * one at a time.
	 */
	private val connectMutex = Mutex()


	internal val printerVid : Int = 1155

	/**
	 * Each listener receives the device type, the new status and the previous status. Adding and
	 * notifying also lock the list itself, so an iteration cannot interleave with an add.
	 */
	private val usbConnectionStatusListeners = Collections.synchronizedList(mutableListOf<(USBDeviceType, USBConnectionStatus, USBConnectionStatus) -> Unit>())
	private val usbErrorListeners = Collections.synchronizedList(mutableListOf<(Exception) -> Unit>())

	private var printerUsbAddress : String? = null


	private val broadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(
			context : Context?,
			intent : Intent?
		) {
			Napier.i("onReceive: ${intent?.action}")
			when(intent?.action) {
				// A missing EXTRA_PERMISSION_GRANTED counts as false, and then no connect is
				// attempted.
				INTENT_ACTION_GRANT_USB -> {
					val conn = AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType
					if (conn != PrinterConnectionType.USB) {
						Napier.i("Ignoring USB permission because Bluetooth is selected")
						return
					}
					val permissionGranted = intent!!.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
					Napier.i("Permission granted: $permissionGranted")
					if (permissionGranted)
						connectToThing(this@USBService, intent)
				}
				
				// The connection type is checked inside connectToThing rather than here.
				UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
					connectToThing(this@USBService, intent!!)
				}
				
				UsbManager.ACTION_USB_DEVICE_DETACHED -> {
					val conn = AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType
					if (conn != PrinterConnectionType.USB) {
						Napier.i("Ignoring USB detach because Bluetooth is selected")
						return
					}
					val device = intent!!.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
					Napier.i("Device detached: $device")
					// Only a printer-vendor device reports DISCONNECTED, and printerUsbAddress
					// keeps its last value. If the status is already DISCONNECTED, the duplicate
					// check means no listener is called.
					if (device?.vendorId == printerVid)
						notifyUsbConnectionStatusListeners(USBDeviceType.PRINTER, USBConnectionStatus.DISCONNECTED)
				}
			}
		}

		// Launches connect on the background scope and awaits its already completed Task. A
		// failure is only logged here, because connect has already told the error listeners before
		// rethrowing.
		private fun connectToThing(
			dis: USBService,
			intent: Intent
		) {
			val conn = AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType
			if (conn != PrinterConnectionType.USB) {
				Napier.i("Ignoring USB connection because Bluetooth is selected")
				return
			}
			Napier.i("onReceive: ${intent.action}")
			val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
			Napier.i("device: $device")
			if (device != null && dis.isValidUsbDevice(device)) {
				dis.backgroundCoroutineScope.launch {
					try {
						val connectTask = dis.connect(device)
						connectTask.await()
					} catch (e: Exception) {
						Napier.w("USB connect (attach) failed", e)
					}
				}
			}
		}
	}


	/**
	 * The receiver is registered as not exported. Other apps cannot send to it, but system USB
	 * broadcasts still arrive, and the grant intent is addressed to this package.
	 */
	init {
		Napier.i("init USBService")
		val intentFilter = IntentFilter()
		intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
		intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
		intentFilter.addAction(INTENT_ACTION_GRANT_USB)
		val flags = ContextCompat.RECEIVER_NOT_EXPORTED
		ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, flags)
	}


	override fun getConnectionStatus(deviceType: USBDeviceType): USBConnectionStatus {
		return when (deviceType) {
			USBDeviceType.PRINTER -> printerConnectionStatus
		}
	}
	override fun addUsbConnectionStatusListener(listener : (USBDeviceType, USBConnectionStatus, USBConnectionStatus) -> Unit) {
		synchronized(usbConnectionStatusListeners) {
			usbConnectionStatusListeners.add(listener)
		}
	}
	override fun removeUsbConnectionStatusListener(listener : (USBDeviceType, USBConnectionStatus, USBConnectionStatus) -> Unit) {
		synchronized(usbConnectionStatusListeners) {
			usbConnectionStatusListeners.remove(listener)
		}
	}
	override fun addUsbErrorListener(listener : (Exception) -> Unit) {
		synchronized(usbErrorListeners) {
			usbErrorListeners.add(listener)
		}
	}
	override fun removeUsbErrorListener(listener : (Exception) -> Unit) {
		usbErrorListeners.remove(listener)
	}
	override fun getPrinterUsbAddress() : String? = printerUsbAddress


	/**
	 * The stored status is updated before the listeners run, and a repeated status returns early.
	 * For example, CONNECTING followed by CONNECTED gives listeners (PRINTER, CONNECTED,
	 * CONNECTING). Listeners run on the caller's thread while the list lock is held.
	 */
	internal fun notifyUsbConnectionStatusListeners(usbDeviceType : USBDeviceType, connectionStatus : USBConnectionStatus) {
		when (usbDeviceType) {
			USBDeviceType.PRINTER -> {
				val previousConnectionStatus = printerConnectionStatus
				if (usbDeviceType == USBDeviceType.PRINTER) {
					// Skip duplicate updates of the printer connection status
					if (printerConnectionStatus == connectionStatus)
						return

					printerConnectionStatus = connectionStatus
				}

				synchronized(usbConnectionStatusListeners) {
					usbConnectionStatusListeners.forEach {
						it.invoke(usbDeviceType, connectionStatus, previousConnectionStatus)
					}
				}
			}
		}
	}

	internal fun notifyUsbErrorListeners(exception : Exception) {
		synchronized(usbErrorListeners) {
			usbErrorListeners.forEach {
				it.invoke(exception)
			}
		}
	}

	
	/**
	 * The rescan picks up a printer that was attached before the receiver was registered or while
	 * the app was paused.
	 */
	override fun onResume() {
		Napier.i("onResume USBService")
		getUSBDevices()
	}

	/**
	 * Unregistering a receiver that is not registered throws, so that case is logged and
	 * swallowed.
	 */
	override fun destroy() {
		try {
			context.unregisterReceiver(broadcastReceiver)
		}
		catch (ex: Exception) {
			Napier.e("Error unregistering broadcast receiver", ex)
		}
	}


	private fun getUSBDevices() {
		val conn = AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType
		if (conn != PrinterConnectionType.USB) {
			Napier.i("Ignoring USB device scan because Bluetooth is selected")
			return
		}
		val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
		val deviceList = manager.deviceList
		Napier.i("USB Devices: ${deviceList.size}")
		// Each matching device gets its own coroutine, and connectMutex makes them run one after
		// another.
		deviceList.forEach {
			Napier.i("Device: ${it.key}, ${it.value}")
			val device = it.value
			if (isValidUsbDevice(device))
				backgroundCoroutineScope.launch {
					try {
						val connectTask = connect(device)
						connectTask.await()
					} catch (e: Exception) {
						Napier.w("USB connect (getUSBDevices) failed", e)
					}
				}
		}
	}

	/**
	 * Always returns a Task that is already complete; failure is signalled by throwing instead. A
	 * device from another vendor returns at once without touching the status.
	 */
	internal suspend fun connect(device: UsbDevice) : Task<Unit> {
		return connectMutex.withLock { withContext(Utility.CoroutineContextProvider.io) {
			Napier.i("Attempting to connect to usb device")
			val vendorId = device.vendorId
			val productId = device.productId
			Napier.i("VID: $vendorId, PID: $productId")

			if (vendorId != printerVid) {
				val tcs = TaskCompletionSource<Unit>()
				tcs.setResult(Unit)
				return@withContext tcs.task
			}

			val usbDeviceType = USBDeviceType.PRINTER


			// This is checked inside the mutex. A second queued request for the same printer
			// therefore finds CONNECTED and returns quietly.
			val connStatus = getConnectionStatus(usbDeviceType)
			val erroneousStatus = listOf(USBConnectionStatus.CONNECTING, USBConnectionStatus.CONNECTED)
			if (erroneousStatus.contains(connStatus)) {
				Napier.w("Current connection status is $connStatus. Ignoring connect request.")
				val tcs = TaskCompletionSource<Unit>()
				tcs.setResult(Unit)
				return@withContext tcs.task
			}


			var usbConnection: UsbDeviceConnection?
			var exception: Exception? = null
			var success = false

			try {
				val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
				// The loop makes up to three attempts, one second apart, and exception keeps the
				// reason from the last one. For example, if openDevice returns null three times
				// while permission is held, "usbConnection is null" is thrown after about three
				// seconds.
				for (i in 0 until 3) {
					Napier.i("Attempt $i")
					usbConnection = manager.openDevice(device)
					// If the connection is null and permission is missing, request it
					if (usbConnection == null && !manager.hasPermission(device)) {
						val mIntent = Intent(INTENT_ACTION_GRANT_USB)
						mIntent.setPackage(context.packageName)
						val mPermissionIntent = PendingIntent.getBroadcast(
							context,
							0, mIntent,
							PendingIntent.FLAG_MUTABLE
						)
						manager.requestPermission(device, mPermissionIntent)
						val tcs = TaskCompletionSource<Unit>()
						tcs.setResult(Unit)
						return@withContext tcs.task
					}
					if (usbConnection != null) {
						success = true
						// The connection is only a probe and is closed straight away; no handle is
						// kept.
						usbConnection.close()
						break
					}
					exception = if (!manager.hasPermission(device)) {
						Exception("Connection failed: permission denied")
					} else {
						Exception("usbConnection is null")
					}

					delay(1000)
				}
				if (!success)
					throw exception!!

				// The address is set between the two notifications, so listeners reacting to
				// CONNECTED can read it through getPrinterUsbAddress.
				notifyUsbConnectionStatusListeners(usbDeviceType, USBConnectionStatus.CONNECTING)
				if (usbDeviceType == USBDeviceType.PRINTER)
					printerUsbAddress = device.deviceName
				notifyUsbConnectionStatusListeners(usbDeviceType, USBConnectionStatus.CONNECTED)

				val tcs = TaskCompletionSource<Unit>()
				tcs.setResult(Unit)
				return@withContext tcs.task
			}
			catch (ex: Exception) {
				Napier.e(ex.exceptionMessage, ex)
				notifyUsbErrorListeners(ex)
				throw ex
			}
		} }
	}



	/**
	 * Only the vendor ID decides validity; the product ID is logged but not compared.
	 */
	private fun isValidUsbDevice(device: UsbDevice): Boolean {
		val vendorId = device.vendorId
		val productId = device.productId

		val isValid = listOf(
			printerVid
		).contains(vendorId)
		Napier.i("VID: $vendorId, PID: $productId, isValid: $isValid")

		return isValid
	}
}
