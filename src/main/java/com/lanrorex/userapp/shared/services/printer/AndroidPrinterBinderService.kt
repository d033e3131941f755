/*
 * Drives a receipt printer through a bound printer service, picking a USB or Bluetooth link from
 * the user's mobile printer settings and publishing the link state in connectionStatus.
 * bindService binds the service and hooks up USB status callbacks, a Bluetooth broadcast receiver
 * and a settings monitor. Once the binder arrives, handlePrinterSettingsChange drops the current
 * port and connects the selected transport. A background loop retries Bluetooth while the link is
 * neither connected nor connecting. printText turns a customer request into a list of ESC/POS byte
 * commands, wrapping text by columns for wide CJK characters, and suspends until the binder
 * reports the send result. All paths share myBinder and connectionStatus, so nothing can connect
 * or print before the service is bound.
 */
package com.lanrorex.userapp.shared.services.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.DesktopPrinterConfig
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.USBConnectionStatus
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.robot.CustomerInfoType
import com.lanrorex.userapp.shared.services.IBluetoothPrinterService
import com.lanrorex.userapp.shared.services.IUSBService
import com.lanrorex.userapp.shared.services.USBDeviceType
import com.lanrorex.userapp.shared.utility.CustomerRequestItemTextVariant
import com.lanrorex.userapp.shared.utility.PhoneDisplayFormatter
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.getExceptionMessage
import com.lanrorex.userapp.shared.utility.extensions.humanReadable
import io.github.aakira.napier.Napier
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.posprinter.posprinterface.IMyBinder
import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.TaskCallback
import net.posprinter.service.PosprinterService
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.StringUtils
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.additional_requests
import belbevex.shared.generated.resources.address
import belbevex.shared.generated.resources.bill_split
import belbevex.shared.generated.resources.customer_count
import belbevex.shared.generated.resources.customer_name
import belbevex.shared.generated.resources.meeting_time_label
import belbevex.shared.generated.resources.no_recording_available
import belbevex.shared.generated.resources.orderable_items
import belbevex.shared.generated.resources.phone_number
import belbevex.shared.generated.resources.request_type
import belbevex.shared.generated.resources.summary_and_summary_data

/**
 * Each connect, disconnect and print call first copies myBinder into a local and fails through
 * onFail or an exception when it is null. The transport checks read AppState at call time rather
 * than taking it as a parameter, so a queued connect for the transport that is no longer selected
 * returns without doing anything.
 */
class AndroidPrinterBinderService(
    private val context: Context,
    private val usbService: IUSBService,
    private val bluetoothPrinterService: IBluetoothPrinterService,
) : IPrinterBinderService {
    /**
     * Set in onServiceConnected and cleared on service disconnect and in unbindService. Each port
     * operation reads it once into a local, so the rest of that call works with one reference even
     * if the field changes meanwhile.
     */
    private var myBinder: IMyBinder? = null
    /**
     * Starts as DISCONNECTED. CONNECTING is set only by connectBluetooth while an attempt is
     * pending, and CONNECTED only after a port reports success. Bluetooth failures and drops
     * become CONNECT_FAIL or CONNECT_INTERRUPTED. printText refuses to send unless it reads
     * CONNECTED.
     */
    override var connectionStatus = MutableStateFlow(PrinterConnectionStatus.DISCONNECTED)
    /**
     * Hosts the settings collector and the Bluetooth reconnect loop started by
     * monitorPrinterSettings.
     */
    private val backgroundCoroutineScope = Utility.getNewCoroutineScope()
    /**
     * True only between a successful registerReceiver call and the next unregister, so each of the
     * two is done at most once per bind cycle.
     */
    private var bluetoothReceiverRegistered = false
    private var bluetoothReceiver: BroadcastReceiver? = null
    /**
     * Never cleared, so monitorPrinterSettings starts at most once per instance even when
     * bindService runs again after unbindService.
     */
    private var monitorStarted = false
    /**
     * These two hold the last connection type and Bluetooth address the settings collector
     * applied. Both start null, so the first settings emission always counts as a change and is
     * applied.
     */
    internal var lastConnectionType: PrinterConnectionType? = null
    internal var lastBluetoothAddress: String? = null

    override fun bindService() {
        val intent = Intent(context, PosprinterService::class.java)
        // Binding is asynchronous: the binder only arrives later in onServiceConnected, and port
        // calls made before then fail because myBinder is still null.
        context.bindService(intent, mSerconnection, Context.BIND_AUTO_CREATE)
        Napier.i("mSerconnection bound")

        // USB status changes arrive through this listener. It ignores devices other than the
        // printer and ignores any change while Bluetooth is the selected transport.
        usbService.addUsbConnectionStatusListener(::onUsbConnectionStatusListener)
        registerBluetoothStateReceiver()
        if (!monitorStarted) {
            monitorStarted = true
            monitorPrinterSettings()
        }
    }

    override fun unbindService() {
        try {
            // Context.unbindService throws when this connection is not bound, so the failure is
            // only logged and the rest of the teardown still runs.
            context.unbindService(mSerconnection)
        } catch (e: Exception) {
            Napier.e("Failed to unbind service", e)
        }
        usbService.removeUsbConnectionStatusListener(::onUsbConnectionStatusListener)
        unregisterBluetoothStateReceiver()
        // Clearing the binder and forcing DISCONNECTED makes later connect and print calls fail
        // fast until the service is bound again.
        myBinder = null
        connectionStatus.value = PrinterConnectionStatus.DISCONNECTED
    }

    /**
     * Only currentStatus drives the action. A USB printer event, while USB is the selected
     * transport, goes on to checkConnectOrDisconnectPrinter.
     */
    internal fun onUsbConnectionStatusListener(
        usbDeviceType: USBDeviceType,
        currentStatus: USBConnectionStatus,
        previousStatus: USBConnectionStatus,
    ) {
        if (usbDeviceType != USBDeviceType.PRINTER) {
            return
        }
        if (AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType != PrinterConnectionType.USB) {
            return
        }
        checkConnectOrDisconnectPrinter(currentStatus)
    }

    /**
     * Maps a USB printer status to a port action: CONNECTED opens the USB port, DISCONNECTED
     * closes the current port, and any other status does nothing. The transport guard is repeated
     * here because handlePrinterSettingsChange calls this method directly, not only through the
     * listener.
     */
    private fun checkConnectOrDisconnectPrinter(status: USBConnectionStatus) {
        Napier.i("Printer USB connection status: $status")
        if (AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType != PrinterConnectionType.USB) {
            Napier.i("Ignoring USB connection change because Bluetooth is selected")
            return
        }
        if (status == USBConnectionStatus.CONNECTED) {
            connectUsb(
                onSuccess = {
                    Napier.i("USB connected successfully")
                },
                onFail = { err -> Napier.e("Failed to connect USB", err) },
            )
            return
        }

        if (status == USBConnectionStatus.DISCONNECTED) {
            disconnect(
                onSuccess = {
                    Napier.i("USB disconnected successfully")
                },
                onFail = { err -> Napier.e("Failed to disconnect USB", err) },
            )
            return
        }
    }

    /**
     * Connection to the printer service; applies the current printer settings once bound.
     */
    private val mSerconnection: ServiceConnection = object : ServiceConnection {
        // The current settings are applied as soon as the binder exists. Attempts made earlier by
        // the settings monitor failed while myBinder was null, so this call is what applies them
        // after binding. The as? cast leaves myBinder null for a binder of another type, and port
        // calls then keep failing as unbound.
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            //Bind successfully
            myBinder = iBinder as? IMyBinder
            Napier.i("mSerconnection onServiceConnected")
            handlePrinterSettingsChange(
                AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType,
                AppState.userSettings.printerSettings.mobilePrinterConfig.bluetoothDeviceAddress,
            )
        }

        // Only the binder is cleared here. connectionStatus keeps its last value until a port
        // callback, the Bluetooth receiver or unbindService changes it.
        override fun onServiceDisconnected(componentName: ComponentName?) {
            myBinder = null
            Napier.e("mSerconnection onServiceDisconnected")
        }
    }

    /**
     * Opens the USB port at the address usbService reports. connectionStatus is not set to
     * CONNECTING first; it only becomes CONNECTED or DISCONNECTED when the port callback fires.
     * When Bluetooth is selected it returns without calling either callback.
     */
    private fun connectUsb(onSuccess: () -> Unit, onFail: (Exception) -> Unit) {
        if (AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType != PrinterConnectionType.USB) {
            Napier.i("Ignoring USB connect because Bluetooth is selected")
            return
        }
        val binder = myBinder
        if (binder == null) {
            val exception = Exception("myBinder is null")
            Napier.e(exception.getExceptionMessage(), exception)
            onFail(exception)
            return
        }

        Napier.i("Connecting to USB...")
        val usbAddress = usbService.getPrinterUsbAddress()
        // A null or blank address means no USB printer is known. This is reported through onFail,
        // and connectionStatus is left unchanged.
        if (!usbAddress.isNullOrBlank()) {
            Napier.i("Connecting to USB address: $usbAddress")

            // Connect to USB
            binder.ConnectUsbPort(context, usbAddress, object : TaskCallback {
                override fun OnSucceed() {
                    connectionStatus.value = PrinterConnectionStatus.CONNECTED
                    Napier.i("USB $usbAddress connected successfully")
                    onSuccess()
                }

                override fun OnFailed() {
                    connectionStatus.value = PrinterConnectionStatus.DISCONNECTED
                    val exception = Exception("USB $usbAddress connection failed")
                    Napier.e("Failed to connect to USB $usbAddress", exception)
                    onFail(exception)
                }
            })
        } else {
            val exception = Exception("USB address is null or blank")
            Napier.e("No USB devices found", exception)
            onFail(exception)
        }
    }

    /**
     * Checks run in order: selected transport, then binder, then permission, then adapter enabled.
     * Each failure after the transport check calls onFail and leaves connectionStatus unchanged.
     * Only after all checks pass is CONNECTING published, and the port callback then settles the
     * status to CONNECTED or CONNECT_FAIL.
     */
    private fun connectBluetooth(
        address: String,
        onSuccess: () -> Unit,
        onFail: (Exception) -> Unit,
    ) {
        // Settings are re-read here, so a connect requested by the reconnect loop or the settings
        // collector is dropped once USB becomes the selected transport.
        if (AppState.userSettings.printerSettings.mobilePrinterConfig.connectionType != PrinterConnectionType.BLUETOOTH) {
            Napier.i("Ignoring Bluetooth connect because USB is selected")
            return
        }
        val binder = myBinder
        if (binder == null) {
            val exception = Exception("myBinder is null")
            Napier.e(exception.getExceptionMessage(), exception)
            onFail(exception)
            return
        }
        if (!bluetoothPrinterService.hasBluetoothPermissions()) {
            val exception = Exception("Bluetooth permission not granted")
            Napier.e(exception.getExceptionMessage(), exception)
            onFail(exception)
            return
        }
        if (!bluetoothPrinterService.isBluetoothEnabled()) {
            val exception = Exception("Bluetooth is disabled")
            Napier.e(exception.getExceptionMessage(), exception)
            onFail(exception)
            return
        }

        // This label is used only in log and exception text. It is the saved device name and the
        // address joined by a bullet, or just the address when no name is stored, because
        // listOfNotNull drops the null name.
        val printerLabel = listOfNotNull(
            AppState.userSettings.printerSettings.mobilePrinterConfig.bluetoothDeviceName,
            address
        ).joinToString(" • ")
        Napier.i("Connecting to Bluetooth device: $printerLabel")
        // While CONNECTING, the reconnect loop skips this printer until the callback reports a
        // result, so that loop never starts a second attempt over a pending one.
        connectionStatus.value = PrinterConnectionStatus.CONNECTING
        // A throw from ConnectBtPort is handled like a failed callback. The status goes to
        // CONNECT_FAIL, which the reconnect loop then retries.
        try {
            binder.ConnectBtPort(address, object : TaskCallback {
                override fun OnSucceed() {
                    connectionStatus.value = PrinterConnectionStatus.CONNECTED
                    Napier.i("Bluetooth $printerLabel connected successfully")
                    onSuccess()
                }

                override fun OnFailed() {
                    connectionStatus.value = PrinterConnectionStatus.CONNECT_FAIL
                    val exception = Exception("Bluetooth $printerLabel connection failed")
                    Napier.e("Failed to connect to Bluetooth $printerLabel", exception)
                    onFail(exception)
                }
            })
        } catch (e: Exception) {
            connectionStatus.value = PrinterConnectionStatus.CONNECT_FAIL
            Napier.e("Failed to connect to Bluetooth $address", e)
            onFail(e)
        }
    }

    /**
     * Starts two coroutines. The first is a collector that applies the settings only when the
     * transport or the Bluetooth address changes. The second is a polling loop that keeps retrying
     * Bluetooth while Bluetooth is selected.
     */
    private fun monitorPrinterSettings() {
        backgroundCoroutineScope.launch {
            AppState.userSettingsState.collect { userSettings ->
                val printerConfig = userSettings.printerSettings.mobilePrinterConfig
                // Only react when the connection type or the selected Bluetooth device changes
                if (printerConfig.connectionType == lastConnectionType &&
                    printerConfig.bluetoothDeviceAddress == lastBluetoothAddress
                ) {
                    return@collect
                }
                // The pair is recorded before the settings are applied, so this collector does not
                // retry a failed connect for the same settings; for Bluetooth, retries come from
                // the polling loop below.
                lastConnectionType = printerConfig.connectionType
                lastBluetoothAddress = printerConfig.bluetoothDeviceAddress
                handlePrinterSettingsChange(
                    printerConfig.connectionType,
                    printerConfig.bluetoothDeviceAddress,
                )
            }
        }
        // Polling loop that runs until backgroundCoroutineScope is cancelled. It checks every 5
        // seconds, or every 2 seconds while Bluetooth is off or not permitted, whether the
        // selected Bluetooth printer needs another connect attempt.
        backgroundCoroutineScope.launch {
            while (isActive) {
                val printerSettings = AppState.userSettings.printerSettings
                val printerConfig = printerSettings.mobilePrinterConfig
                if (printerConfig.connectionType == PrinterConnectionType.BLUETOOTH) {
                    val addr = printerConfig.bluetoothDeviceAddress
                    // A connect attempt is made only when an address is saved and the status is
                    // anything other than CONNECTED or CONNECTING, such as DISCONNECTED,
                    // CONNECT_FAIL or CONNECT_INTERRUPTED.
                    if (!addr.isNullOrBlank() &&
                        connectionStatus.value != PrinterConnectionStatus.CONNECTED &&
                        connectionStatus.value != PrinterConnectionStatus.CONNECTING
                    ) {
                        // Without permission, or with the adapter off, the status is forced to
                        // DISCONNECTED and the loop waits only 2 seconds. continue skips the
                        // 5-second delay at the bottom.
                        if (!bluetoothPrinterService.hasBluetoothPermissions() ||
                            !bluetoothPrinterService.isBluetoothEnabled()
                        ) {
                            if (connectionStatus.value != PrinterConnectionStatus.DISCONNECTED) {
                                connectionStatus.value = PrinterConnectionStatus.DISCONNECTED
                            }
                            delay(2000)
                            continue
                        } else {
                            if (!addr.isNullOrBlank()) {
                                connectBluetooth(
                                    address = addr,
                                    onSuccess = { },
                                    onFail = { err ->
                                        Napier.e("Bluetooth reconnect failed", err)
                                    },
                                )
                            }
                        }
                    }
                }
                // This delay is also reached when USB is selected, so the loop keeps waking every
                // 5 seconds without acting.
                delay(5000)
            }
        }
    }

    /**
     * Listens for adapter state changes and ACL disconnects so that a dropped Bluetooth link shows
     * up in connectionStatus, which the reconnect loop then acts on. If registration throws, the
     * failure is logged and bluetoothReceiverRegistered stays false, so the next bindService tries
     * again.
     */
    private fun registerBluetoothStateReceiver() {
        if (bluetoothReceiverRegistered) {
            return
        }
        bluetoothReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null || intent.action == null) {
                    return
                }
                // Settings are read when the broadcast arrives, so broadcasts received while USB
                // is selected never change the USB link's status.
                val config = AppState.userSettings.printerSettings.mobilePrinterConfig
                if (config.connectionType != PrinterConnectionType.BLUETOOTH) {
                    return
                }
                when (intent.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        val state = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR,
                        )
                        // Both STATE_OFF and STATE_TURNING_OFF count as off. Any other state,
                        // including the ERROR default used when the extra is missing, leaves the
                        // status alone.
                        if (state == BluetoothAdapter.STATE_OFF ||
                            state == BluetoothAdapter.STATE_TURNING_OFF
                        ) {
                            if (connectionStatus.value != PrinterConnectionStatus.DISCONNECTED) {
                                connectionStatus.value = PrinterConnectionStatus.DISCONNECTED
                            }
                        }
                    }

                    // Only a disconnect from the configured printer's address becomes
                    // CONNECT_INTERRUPTED; disconnects from other paired devices are ignored. A
                    // print whose send succeeds after this point is still reported as failed,
                    // because its callback finds the status is no longer CONNECTED.
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        val device: BluetoothDevice? =
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                        val addr = device?.address
                        if (!addr.isNullOrBlank() &&
                            addr == config.bluetoothDeviceAddress
                        ) {
                            if (connectionStatus.value != PrinterConnectionStatus.CONNECT_INTERRUPTED) {
                                connectionStatus.value = PrinterConnectionStatus.CONNECT_INTERRUPTED
                            }
                        }
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        try {
            context.registerReceiver(bluetoothReceiver, filter)
            bluetoothReceiverRegistered = true
        } catch (e: Exception) {
            Napier.e("Failed to register Bluetooth state receiver", e)
        }
    }

    /**
     * The finally block clears both the flag and the receiver even when unregisterReceiver throws,
     * so a later bindService registers a fresh receiver.
     */
    private fun unregisterBluetoothStateReceiver() {
        if (!bluetoothReceiverRegistered) {
            return
        }
        val receiver = bluetoothReceiver ?: return
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            Napier.e("Failed to unregister Bluetooth state receiver", e)
        } finally {
            bluetoothReceiverRegistered = false
            bluetoothReceiver = null
        }
    }

    /**
     * Applies a transport choice in two steps. It first asks the binder to drop whatever port is
     * open, then starts the new transport without waiting for the disconnect callback. USB follows
     * the printer's current USB status. Bluetooth connects only with permission, an enabled
     * adapter and a non-blank address, and otherwise settles at DISCONNECTED.
     */
    internal fun handlePrinterSettingsChange(
        connectionType: PrinterConnectionType,
        bluetoothDeviceAddress: String?,
    ) {
        when (connectionType) {
            PrinterConnectionType.USB -> {
                disconnect(
                    onSuccess = {
                        Napier.i("Disconnected Bluetooth for USB selection")
                    },
                    onFail = { err ->
                        Napier.e("Failed to disconnect on USB selection", err)
                    },
                )
                // With USB chosen, the printer's present USB status decides between connecting now
                // and closing the port.
                checkConnectOrDisconnectPrinter(usbService.getConnectionStatus(USBDeviceType.PRINTER))
            }

            PrinterConnectionType.BLUETOOTH -> {
                disconnect(
                    onSuccess = {
                        Napier.i("Disconnected USB for Bluetooth selection")
                    },
                    onFail = { err ->
                        Napier.e("Failed to disconnect on Bluetooth selection", err)
                    },
                )
                if (!bluetoothPrinterService.hasBluetoothPermissions() ||
                    !bluetoothPrinterService.isBluetoothEnabled()
                ) {
                    connectionStatus.value = PrinterConnectionStatus.DISCONNECTED
                    return
                }
                if (!bluetoothDeviceAddress.isNullOrBlank()) {
                    connectBluetooth(
                        address = bluetoothDeviceAddress,
                        onSuccess = { },
                        onFail = { err ->
                            Napier.e("Failed to connect Bluetooth on settings change", err)
                        },
                    )
                } else {
                    connectionStatus.value = PrinterConnectionStatus.DISCONNECTED
                }
            }
        }
    }

    /**
     * Closes whatever port the binder has open. A null binder calls onFail. A status that is
     * already DISCONNECTED calls onSuccess without touching the binder. Every other path,
     * including a thrown exception, ends with connectionStatus set to DISCONNECTED.
     */
    private fun disconnect(
        onSuccess: () -> Unit,
        onFail: (Exception) -> Unit,
    ) {
        val binder = myBinder
        if (binder == null) {
            val exception = Exception("myBinder is null")
            Napier.e(exception.getExceptionMessage(), exception)
            onFail(exception)
            return
        }

        // Only DISCONNECTED is short-circuited. CONNECT_FAIL, CONNECT_INTERRUPTED and CONNECTING
        // still go through DisconnectCurrentPort.
        if (connectionStatus.value == PrinterConnectionStatus.DISCONNECTED) {
            Napier.i("Printer already disconnected")
            onSuccess()
            return
        }

        try {
            binder.DisconnectCurrentPort(object : TaskCallback {
                override fun OnSucceed() {
                    connectionStatus.value = PrinterConnectionStatus.DISCONNECTED
                    Napier.i("disconnect success")
                    onSuccess()
                }

                override fun OnFailed() {
                    connectionStatus.value = PrinterConnectionStatus.DISCONNECTED
                    Napier.e("disconnect failed")
                    onSuccess()
                }
            })

        } catch (e: Exception) {
            connectionStatus.value = PrinterConnectionStatus.DISCONNECTED
            Napier.e("Exception during disconnect", e)
            onFail(e)
        }
    }

    /**
     * Builds the whole receipt as an ordered list of ESC/POS byte chunks and sends it in one
     * WriteSendData call. Before building anything, it throws when the binder is missing or the
     * status is not CONNECTED. After sending, it throws when the binder reports failure or when
     * the status has left CONNECTED.
     */
    override suspend fun printText(
        requestNumber: Int,
        title: String,
        configName: String?,
        customerRequest: CustomerRequest,
        includeSummary: Boolean,
        desktopPrinterConfig: DesktopPrinterConfig?,
    ) {
        Napier.i("Going to print requestNumber: $requestNumber")
        val binder = myBinder
        if (binder == null) {
            val exception = Exception("myBinder is null")
            Napier.e(exception.getExceptionMessage(), exception)
            throw exception
        }
        // Checking the status before building lets a disconnected printer fail fast, before any
        // string resource is loaded.
        if (connectionStatus.value != PrinterConnectionStatus.CONNECTED) {
            val exception = Exception("Printer is not connected")
            Napier.e(exception.getExceptionMessage(), exception)
            throw exception
        }

        // Order matters here. Each style command (alignment, bold, size, line spacing) stays in
        // effect for every text chunk added after it, until the next command of the same kind.
        val data = mutableListOf<ByteArray>()

        // Initialize printer
        data.add(DataForSendToPrinterPos80.initializePrinter())
        // Center align
        data.add(DataForSendToPrinterPos80.selectAlignment(1))

        // The large font doubles only the height, so each character still takes one column and the
        // 48-column wrap limit still holds. getCharacterSizeValue(1, 2) gives 1 and
        // getCharacterSizeValue(1, 1) gives 0.
        val useLargePrinterFont = AppState.userSettings.printerSettings.useLargePrinterFont
        val baseCharSizeValue = if (useLargePrinterFont) {
            // Large printer font is 2x height
            getCharacterSizeValue(1, 2)
        } else {
            // Normal printer font is 1x height
            getCharacterSizeValue(1, 1)
        }
        // Column budget for normal-width text. wrapText counts each CJK character as 2 of these
        // columns.
        val wrapMaxColumns = 48
        // A null prefix gives the first line of wrapped text the full 48 columns.
        val lineWrapPrefix: String? = null

        val separator = "-".repeat(48)
        // Top line: printer/account identifier
        if (!configName.isNullOrBlank()) {
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
            data.add(DataForSendToPrinterPos80.selectCharacterSize(baseCharSizeValue))
            data.add(
                StringUtils.strTobytes(
                    wrapText(configName, wrapMaxColumns, lineWrapPrefix),
                ),
            )
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
        }

        // Request number (2x width/height)
        data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
        // getCharacterSizeValue(2, 2) is (1 shl 4) or 1 = 17, which doubles both width and height.
        // That size stays in effect for the title below, until it is reset for the body.
        data.add(DataForSendToPrinterPos80.selectCharacterSize(getCharacterSizeValue(2, 2)))
        data.add(StringUtils.strTobytes("$requestNumber"))
        data.add(DataForSendToPrinterPos80.printAndFeedLine())

        // Title is printed at double width, so only half the columns fit
        data.add(StringUtils.strTobytes(wrapText(title, 24, lineWrapPrefix)))
        data.add(DataForSendToPrinterPos80.printAndFeedLine())

        // Left align for the rest
        data.add(DataForSendToPrinterPos80.selectAlignment(0))
        data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
        data.add(DataForSendToPrinterPos80.selectCharacterSize(baseCharSizeValue))
        data.add(DataForSendToPrinterPos80.setLineSpaceing(75))

        data.add(StringUtils.strTobytes(separator))
        data.add(DataForSendToPrinterPos80.printAndFeedLine())

        // Right below top line: created at (human readable)
        val createdAtText = customerRequest.createdAt.humanReadable()
        data.add(StringUtils.strTobytes(wrapText(createdAtText, wrapMaxColumns, lineWrapPrefix)))
        data.add(DataForSendToPrinterPos80.printAndFeedLine())

        val twilio = customerRequest.metadata?.twilio
        // The notice prints only when telephony metadata exists but has no recording id; requests
        // without that metadata print nothing here.
        if (twilio != null && twilio.recordingSid.isNullOrBlank()) {
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
            val noRecordingAvailableText = getString(Res.string.no_recording_available)
            data.add(StringUtils.strTobytes(noRecordingAvailableText))
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
        }

        // CustomerInfo section (shown right after createdAt when available, before appointment)
        customerRequest.customerInfo?.let { ci ->
            data.add(StringUtils.strTobytes("------------------------------------------------"))
            // In these rows the label prints in normal weight and the value in bold. Bold is
            // switched off before each line feed, so the next label starts plain.
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
            val requestTypeText = getString(Res.string.request_type)
            data.add(StringUtils.strTobytes("$requestTypeText: "))
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
            val requestType = ci.requestType
            val requestTypeLabel = requestType.getLabel()
            data.add(StringUtils.strTobytes(requestTypeLabel))
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())

            // The label is passed as the wrap prefix because it is already on the printer line.
            // The value's first line therefore only gets the columns left after it; for example, a
            // 15-column label leaves 33.
            if (!ci.name.isNullOrBlank()) {
                val customerNameText = getString(Res.string.customer_name)
                val customerNameLabel = "$customerNameText: "
                data.add(StringUtils.strTobytes(customerNameLabel))
                data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
                data.add(
                    StringUtils.strTobytes(
                        wrapText(ci.name, wrapMaxColumns, customerNameLabel),
                    ),
                )
                data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
                data.add(DataForSendToPrinterPos80.printAndFeedLine())
            }
            // Head count prints for dine-in requests and for appointment-creation-like types;
            // other request types skip the row.
            if (requestType == CustomerInfoType.DineIn ||
                requestType.isAppointmentCreateLike
            ) {
                val customerCountText = getString(Res.string.customer_count)
                val customerCountLabel = "$customerCountText: "
                data.add(StringUtils.strTobytes(customerCountLabel))
                data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
                data.add(StringUtils.strTobytes("${ci.count}"))
                data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
                data.add(DataForSendToPrinterPos80.printAndFeedLine())
            }
            // The number passes through PhoneDisplayFormatter before wrapping, so the wrap budget
            // applies to the formatted text.
            if (!ci.phoneNumber.isNullOrBlank()) {
                val phoneNumberText = getString(Res.string.phone_number)
                val phoneNumberLabel = "$phoneNumberText: "
                data.add(StringUtils.strTobytes(phoneNumberLabel))
                data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
                data.add(
                    StringUtils.strTobytes(
                        wrapText(
                            PhoneDisplayFormatter.formatOrOriginal(ci.phoneNumber),
                            wrapMaxColumns,
                            phoneNumberLabel,
                        ),
                    ),
                )
                data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
                data.add(DataForSendToPrinterPos80.printAndFeedLine())
            }
            if (!ci.address.isNullOrBlank()) {
                val addressText = getString(Res.string.address)
                val addressLabel = "$addressText: "
                data.add(StringUtils.strTobytes(addressLabel))
                data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
                data.add(
                    StringUtils.strTobytes(
                        wrapText(
                            ci.address,
                            wrapMaxColumns,
                            addressLabel,
                        ),
                    ),
                )
                data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
                data.add(DataForSendToPrinterPos80.printAndFeedLine())
            }
        }

        // The meeting time prints whenever the appointment has one, whether or not the customer
        // info block above was printed.
        customerRequest.appointment?.meetingTimeUtc?.let { meeting ->
            val meetingTimeText = getString(Res.string.meeting_time_label)
            val meetingTimeLabel = "$meetingTimeText: "
            data.add(StringUtils.strTobytes(meetingTimeLabel))
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
            data.add(
                StringUtils.strTobytes(
                    wrapText(
                        meeting.humanReadable(),
                        wrapMaxColumns,
                        meetingTimeLabel,
                    ),
                ),
            )
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
        }

        // Bill split (if present)
        customerRequest.requestItems.splitBill?.let { bs ->
            data.add(StringUtils.strTobytes(separator))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
            val billSplitText = getString(Res.string.bill_split)
            val billSplitLabel = "$billSplitText: "
            data.add(StringUtils.strTobytes(billSplitLabel))
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
            // Staff text prints first, and the English text is appended in parentheses only when
            // it differs. For example, staff "A" with English "B" gives "A (B)", while equal texts
            // print once.
            val splitLine = if (bs.translateToEnglish != bs.translateForStaff) {
                "${bs.translateForStaff} (${bs.translateToEnglish})"
            } else {
                bs.translateForStaff
            }
            data.add(StringUtils.strTobytes(wrapText(splitLine, wrapMaxColumns, billSplitLabel)))
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
        }

        // Summary (optional)
        if (includeSummary) {
            // Unlike the rows above, here the label is bold and the text that follows is plain.
            // The text uses the same staff-then-English rule as the bill split.
            data.add(StringUtils.strTobytes(separator))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
            val summaryText = getString(Res.string.summary_and_summary_data)
            val summaryLabel = "$summaryText: "
            data.add(StringUtils.strTobytes(summaryLabel))
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
            val text = customerRequest.summary
            val summaryLine = if (text.translateToEnglish != text.translateForStaff) {
                "${text.translateForStaff} (${text.translateToEnglish})"
            } else {
                text.translateForStaff
            }
            data.add(StringUtils.strTobytes(wrapText(summaryLine, wrapMaxColumns, summaryLabel)))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
        }

        // Orderable items
        val orderableItems = customerRequest.requestItems.items.filter {
            // Items are split into two sections by type. Everything except NON_ORDERABLE prints
            // under the orderable heading, and NON_ORDERABLE items under the additional-requests
            // heading. A section with no items prints nothing, not even its separator.
            it.type != CustomerRequestItemType.NON_ORDERABLE
        }
        if (orderableItems.isNotEmpty()) {
            data.add(StringUtils.strTobytes(separator))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
            val orderableItemsText = getString(Res.string.orderable_items)
            data.add(StringUtils.strTobytes(orderableItemsText))
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
            // One item can expand to several display lines. Each line is wrapped on its own and
            // gets its own line feed, and the helper's prefix reserves first-line width the way a
            // label does.
            orderableItems.forEach { item ->
                Utility.getCustomerRequestItemDisplayLines(
                    item,
                    CustomerRequestItemTextVariant.STAFF,
                )
                    .forEach { line ->
                        data.add(
                            StringUtils.strTobytes(
                                wrapText(
                                    line,
                                    wrapMaxColumns,
                                    Utility.getCustomerRequestItemDisplayLineWrapPrefix(line),
                                ),
                            ),
                        )
                        data.add(DataForSendToPrinterPos80.printAndFeedLine())
                    }
            }
        }

        // Non-orderable items
        val nonOrderableItems = customerRequest.requestItems.items.filter {
            it.type == CustomerRequestItemType.NON_ORDERABLE
        }
        if (nonOrderableItems.isNotEmpty()) {
            data.add(StringUtils.strTobytes(separator))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1))
            val additionalRequestsText = getString(Res.string.additional_requests)
            data.add(StringUtils.strTobytes(additionalRequestsText))
            data.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0))
            data.add(DataForSendToPrinterPos80.printAndFeedLine())
            nonOrderableItems.forEach { item ->
                Utility.getCustomerRequestItemDisplayLines(
                    item,
                    CustomerRequestItemTextVariant.STAFF,
                )
                    .forEach { line ->
                        data.add(
                            StringUtils.strTobytes(
                                wrapText(
                                    line,
                                    wrapMaxColumns,
                                    Utility.getCustomerRequestItemDisplayLineWrapPrefix(line),
                                ),
                            ),
                        )
                        data.add(DataForSendToPrinterPos80.printAndFeedLine())
                    }
            }
        }

        // cut
        data.add(
            DataForSendToPrinterPos80
                .selectCutPagerModerAndCutPager(0x42, 0x66),
        )

        // Suspends until one of the binder's callbacks fires. The byte list is handed over through
        // processDataBeforeSend rather than passed as an argument.
        suspendCancellableCoroutine<Unit> { cont ->
            binder.WriteSendData(object : TaskCallback {
                override fun OnSucceed() {
                    // A successful write still fails the print when the status left CONNECTED in
                    // the meantime, for example after the Bluetooth receiver marked the link
                    // interrupted.
                    if (connectionStatus.value != PrinterConnectionStatus.CONNECTED) {
                        val exception = Exception("Printer disconnected during print")
                        Napier.e(exception.getExceptionMessage(), exception)
                        // The isActive checks keep a cancelled or already resumed continuation
                        // from being resumed a second time.
                        if (cont.isActive) {
                            cont.resumeWithException(exception)
                        }
                        return
                    }
                    if (cont.isActive) {
                        cont.resume(Unit)
                    }
                }

                override fun OnFailed() {
                    val exception = Exception("send failed")
                    Napier.e(exception.getExceptionMessage(), exception)
                    if (cont.isActive) {
                        cont.resumeWithException(exception)
                    }
                }
            }, object : ProcessData {
                override fun processDataBeforeSend(): List<ByteArray> = data
            })
        }
    }

    /**
     * ESC/POS character size value.
     *
     * The protocol uses:
     * - nL = (width - 1), stored in the high nibble
     * - nH = (height - 1), stored in the low nibble
     *
     * Formula: (nL shl 4) or nH
     */
    private fun getCharacterSizeValue(widthMultiplier: Int, heightMultiplier: Int): Int {
        // Each multiplier is shifted down by one and clamped to 0..7, so out-of-range values
        // saturate: width 10 gives nL 7, and width 0 gives nL 0.
        val nL = (widthMultiplier - 1).coerceIn(0, 7)
        val nH = (heightMultiplier - 1).coerceIn(0, 7)
        return nH or (nL shl 4)
    }

    /**
     * Wraps text into multiple lines by columns (not characters).
     * CJK characters count as 2 columns, other characters as 1.
     * Tries to break at spaces but will force-break very long words.
     */
    private fun wrapText(
        text: String,
        maxColumns: Int = 48,
        firstLinePrefix: String? = null,
    ): String {
        // Blank input returns an empty string, so the caller prints only its line feed.
        if (text.isBlank()) return ""
        // The prefix is text already on the printer line and is not added to the result; its width
        // only shortens the first line. coerceAtLeast(1) keeps one column even when the prefix
        // fills the line, so a 50-column prefix with 48 max columns gives 1.
        var currentCols = (maxColumns - firstLinePrefix.displayWidth()).coerceAtLeast(1)

        // Use smart segmentation to keep Latin alphanumeric tokens (like UUIDs) intact
        val segments = smartSegment(text.trimStart())
        // Leading whitespace was trimmed, so the first line never starts with a space. Inner
        // spaces remain segments, so a wrapped line can begin with the space that did not fit on
        // the line before.
        val lines = mutableListOf<String>()
        val currentLine = StringBuilder()

        // Resets the budget to maxColumns, because only the first line is shortened by the prefix.
        // An empty line is never flushed, so no blank lines are produced.
        fun flushCurrentLine() {
            if (currentLine.isNotEmpty()) {
                lines.add(currentLine.toString())
                currentLine.clear()
                currentCols = maxColumns
            }
        }

        // Places one segment. A segment that is too wide for an empty line is hard-split. A
        // segment that fits joins the current line. Anything else flushes the line and is placed
        // again against a full-width budget.
        fun appendSegment(segment: String) {
            val segCols = segment.displayWidth()

            // If the segment itself is wider than the current line allows, we must hard-split it
            if (segCols > currentCols && currentLine.isEmpty()) {
                // At line start, split by columns to best fill the line
                val chunks = segment.splitByColumns(currentCols, maxColumns)
                // The first chunk fills the rest of the current line. Later chunks of full width
                // become lines of their own, and a shorter last chunk stays in currentLine so
                // following segments can join it. For example, with 48 columns and a 10-column
                // prefix, a 100-character token splits into 38, 48 and 14 columns, and the 14
                // continues onto the next line.
                chunks.forEachIndexed { index, chunk ->
                    if (index == 0) {
                        lines.add(chunk)
                        currentCols = maxColumns
                    } else {
                        // Subsequent fragments: if they reach full width, print alone; otherwise accumulate
                        if (chunk.displayWidth() >= maxColumns) {
                            lines.add(chunk)
                        } else {
                            currentLine.append(chunk)
                        }
                    }
                }
                return
            }

            // This else branch is reached only when currentLine is non-empty, so the flush below
            // always resets the budget to maxColumns.
            if (currentLine.displayWidth() + segCols <= currentCols) {
                currentLine.append(segment)
            } else {
                // Wouldn't fit on current line; start a new line and place there
                flushCurrentLine()

                // If it still doesn't fit a full maxColumns width, hard-split
                if (segCols > currentCols) {
                    // The budget here is already maxColumns, so a segment wider than a full line
                    // is cut into full-width pieces, and any remainder stays in currentLine.
                    val chunks = segment.splitByColumns(currentCols, maxColumns)
                    chunks.forEachIndexed { index, chunk ->
                        if (index == 0) {
                            lines.add(chunk)
                        } else {
                            if (chunk.displayWidth() >= maxColumns) {
                                lines.add(chunk)
                            } else {
                                currentLine.append(chunk)
                            }
                        }
                    }
                } else {
                    currentLine.append(segment)
                }
            }
        }

        for (segment in segments) {
            appendSegment(segment)
        }

        // Emits the final partial line. The lines are joined with newlines, so the printer
        // receives them inside a single text chunk.
        flushCurrentLine()
        return lines.joinToString("\n")
    }

    /**
     * Smart segmentation that:
     * - Keeps Latin/alphanumeric tokens (like UUIDs) intact
     * - Keeps runs of CJK characters in their own segments, separate from non-CJK runs
     * - Preserves whitespace as separate segments
     */
    private fun smartSegment(text: String): List<String> {
        // Splits the text into runs that wrapText keeps whole whenever they fit. For example,
        // "ab日本c d" becomes "ab", "日本", "c", " ", "d". Punctuation groups with the Latin run it
        // touches, so "a-b" stays one segment.
        if (text.isEmpty()) return emptyList()
        val segments = mutableListOf<String>()
        val current = StringBuilder()
        // Null means there is no previous non-space character, either at the start or right after
        // whitespace, so the next character starts a run without a type-change flush.
        var lastWasCJK: Boolean? = null

        fun flush() {
            if (current.isNotEmpty()) {
                segments.add(current.toString())
                current.clear()
            }
        }

        for (ch in text) {
            if (ch.isWhitespace()) {
                // Whitespace is its own segment
                flush()
                segments.add(ch.toString())
                lastWasCJK = null
            } else {
                val isCJK = isCJKChar(ch)
                if (lastWasCJK != null && lastWasCJK != isCJK) {
                    // Type changed, flush current segment
                    flush()
                }
                current.append(ch)
                lastWasCJK = isCJK
            }
        }
        flush()
        return segments
    }

    /**
     * Uses the same block list as displayWidth(Char). Any character treated as CJK here counts as
     * 2 columns there, so segment boundaries line up with changes in width.
     */
    private fun isCJKChar(c: Char): Boolean {
        val block = Character.UnicodeBlock.of(c)
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C ||
            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D ||
            block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
            block == Character.UnicodeBlock.HIRAGANA ||
            block == Character.UnicodeBlock.KATAKANA ||
            block == Character.UnicodeBlock.HANGUL_SYLLABLES ||
            block == Character.UnicodeBlock.HANGUL_JAMO ||
            block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO ||
            block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    /**
     * Sums per-character widths. Null and empty both count as 0, which lets wrapText pass a
     * missing prefix straight through. For example, "ab日" is 1 + 1 + 2 = 4.
     */
    private fun CharSequence?.displayWidth(): Int {
        if (this == null || this.isEmpty()) return 0
        var cols = 0
        for (ch in this) {
            cols += displayWidth(ch)
        }
        return cols
    }

    /**
     * Two columns for the listed East Asian blocks, one column for every other character.
     */
    private fun displayWidth(c: Char): Int {
        return when (Character.UnicodeBlock.of(c)) {
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D,
            Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
            Character.UnicodeBlock.HIRAGANA,
            Character.UnicodeBlock.KATAKANA,
            Character.UnicodeBlock.HANGUL_SYLLABLES,
            Character.UnicodeBlock.HANGUL_JAMO,
            Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO,
            Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
            -> 2
            else -> 1
        }
    }

    /**
     * The first chunk holds up to initialColumns. Every later chunk holds up to maxColumns, which
     * defaults to 48. For example,
     * "ABCDEFGHIJ" split with an initial capacity of 4 gives "ABCD" and "EFGHIJ".
     */
    private fun String.splitByColumns(initialColumns: Int, maxColumns: Int = 48): List<String> {
        val result = mutableListOf<String>()
        val sb = StringBuilder()
        var cols = 0
        // cap starts at initialColumns and switches to maxColumns once the first chunk is closed.
        var cap = initialColumns
        for (ch in this) {
            val w = displayWidth(ch)
            if (cols + w <= cap) {
                sb.append(ch)
                cols += w
            } else {
                // When a character does not fit, the current chunk is closed and the character
                // opens the next one. If the chunk is still empty, the character is appended
                // anyway, so the chunk overshoots instead of looping forever; for example, a
                // 2-column CJK character against a capacity of 1 gives a first chunk 2 columns
                // wide.
                if (sb.isNotEmpty()) {
                    result.add(sb.toString())
                    sb.clear()
                    cols = 0
                    cap = maxColumns
                }
                // Start new chunk with current char (even if w > maxColumns; rare for single char)
                sb.append(ch)
                cols += w
            }
        }
        // The remainder becomes the last chunk, and an empty string returns an empty list.
        if (sb.isNotEmpty()) {
            result.add(sb.toString())
        }
        return result
    }
}
