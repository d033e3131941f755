/*
 * Renders the printer settings screen from the view model's state and AppState's printer
 * connection status, and forwards every tap to a view-model handler. The screen itself holds no
 * state. Each change comes back through viewModel.state and recomposes the screen. On platforms
 * other than desktop it shows a USB/Bluetooth chooser, with Bluetooth device controls and one
 * test-print button. On desktop it shows a list of printer configs instead, each with its own
 * printer choice, paper width and test print. Shared rows for font size, copy counts and switches
 * sit between the two.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.compose.views.permissions.BluetoothPermission
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToastType
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ButtonWithIcon
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ScrollView
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.PrinterWidthOption
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.services.BluetoothPrinterDevice
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.*

@Serializable
data object PrinterSettingsView: NavKey

/**
 * The printer settings screen: connection type and device, connection status, printing on/off,
 * font size, copies, test print and (on desktop) the desktop printers.
 */
@Composable
fun PrinterSettingsView(viewModel: PrinterSettingsViewModel, navigator: AppNavigator) {
    OnLifecycleEvent(viewModel)
    // Collecting here makes every new state from the view model recompose the whole screen, so
    // handlers only need to publish a new state.
    val state by viewModel.state.collectAsState()
    val connectionStatus by AppState.printerConnectionStatus.collectAsState()
    // The label starts as an empty string. getLabel runs inside the producer coroutine, which
    // restarts for each new connectionStatus, so the text reads "...: " until the label for the
    // current status arrives.
    val connectionLabel by produceState("", connectionStatus) { value = connectionStatus.getLabel() }
    // Two toast streams are shown: the plain one uses BetterToast's default type, and the second
    // is marked Success.
    BetterToast(viewModel.toastMessages)
    BetterToast(viewModel.successToastMessages, type = BetterToastType.Success)
    // Dismissing and cancelling the permission prompt both call the same handler, so the view
    // model cannot tell the two apart.
    BluetoothPermission(
        requestedPermission = viewModel.requestedBluetoothPermission,
        onDismissed = viewModel::onBluetoothPermissionCancelled,
        onCancelled = viewModel::onBluetoothPermissionCancelled,
        onPermissionGranted = viewModel::onBluetoothPermissionGranted,
    )

    BaseView(
        navController = navigator,
        title = stringResource(Res.string.printer_settings),
    ) {
        ScrollView {
            Column(verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)) {
                Text(stringResource(Res.string.printer_connection_status) + ": " + connectionLabel)
                SwitchRow(stringResource(Res.string.enable_prints), state.printingEnabled, viewModel::onTogglePrintingEnabled)

                // The connection-type chooser and Bluetooth controls appear only off desktop.
                // Desktop instead gets DesktopPrintersSection further down.
                if (platform != Platform.Desktop) {
                    Text(stringResource(Res.string.connection_type), style = MaterialTheme.typography.titleMedium)
                    Row(horizontalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)) {
                        FilterChip(
                            selected = state.bluetoothConnectionType == PrinterConnectionType.BLUETOOTH,
                            onClick = { viewModel.onConnectionTypeSelected(PrinterConnectionType.BLUETOOTH) },
                            label = { Text(stringResource(Res.string.bluetooth)) },
                        )
                        FilterChip(
                            selected = state.bluetoothConnectionType == PrinterConnectionType.USB,
                            onClick = { viewModel.onConnectionTypeSelected(PrinterConnectionType.USB) },
                            label = { Text(stringResource(Res.string.usb)) },
                        )
                    }
                    // Picking USB hides the whole Bluetooth section; no other USB-specific
                    // controls are drawn here.
                    if (state.bluetoothConnectionType == PrinterConnectionType.BLUETOOTH) {
                        BluetoothSection(state, viewModel)
                    }
                }

                HorizontalDivider()
                Text(stringResource(Res.string.printer_font_size), style = MaterialTheme.typography.titleMedium)
                Row(horizontalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)) {
                    FilterChip(
                        selected = state.selectedFontSize == PrinterFontSize.Regular,
                        onClick = { viewModel.onFontSizeSelected(PrinterFontSize.Regular) },
                        label = { Text(stringResource(Res.string.printer_font_size_regular)) },
                    )
                    FilterChip(
                        selected = state.selectedFontSize == PrinterFontSize.Large,
                        onClick = { viewModel.onFontSizeSelected(PrinterFontSize.Large) },
                        label = { Text(stringResource(Res.string.printer_font_size_large)) },
                    )
                }
                CountRow(stringResource(Res.string.print_copies), state.printCopies, viewModel::onPrintCopiesChanged)
                CountRow(stringResource(Res.string.summary_copies), state.summaryCopies, viewModel::onSummaryCopiesChanged)
                SwitchRow(stringResource(Res.string.print_non_order_copies), state.printCopiesForNonOrders, viewModel::onTogglePrintCopiesForNonOrders)

                if (platform == Platform.Desktop) {
                    DesktopPrintersSection(state, viewModel)
                } else {
                    // The button shows its loading look whenever isTestPrintEnabled is false,
                    // which covers the time the view model has test printing turned off.
                    ButtonWithIcon(
                        onClick = viewModel::onTestPrintClicked,
                        icon = MaterialSymbols.printFilled,
                        text = stringResource(Res.string.test_print),
                        backgroundColor = MaterialTheme.colorScheme.primary,
                        loading = !state.isTestPrintEnabled,
                    )
                }
            }
        }
    }
}

/**
 * Bluetooth device status, scan controls and the paired and found device lists, shown only when
 * the connection type is BLUETOOTH.
 */
@Composable
private fun BluetoothSection(state: PrinterSettingsState, viewModel: PrinterSettingsViewModel) {
    // The label falls back from the device name, to its address, to the not-selected text. For
    // example, a null name with a saved address shows the address.
    Text(stringResource(Res.string.bluetooth_device) + ": " + (state.bluetoothDeviceName ?: state.bluetoothDeviceAddress ?: stringResource(Res.string.printer_not_selected)))
    if (!state.bluetoothEnabled) Text(stringResource(Res.string.bluetooth_turn_on))
    if (state.bluetoothScanningPermissionNeeded) Text(stringResource(Res.string.bluetooth_permission_required_desc))
    Row(horizontalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)) {
        // While a scan runs, only a stop button is offered. Otherwise the scan button reads as a
        // rescan when no device address is saved, and as a device change when one is.
        if (state.isBluetoothScanning) {
            OutlinedButton(onClick = viewModel::onStopBluetoothScan, content = cancelLabel)
        } else {
            OutlinedButton(
                onClick = viewModel::onRequestBluetoothDeviceScan,
                content = if (state.bluetoothDeviceAddress == null) rescanLabel else changeDeviceLabel,
            )
        }
        // Clearing is offered only when an address is saved, because the address, not the name,
        // decides whether a device is selected.
        if (state.bluetoothDeviceAddress != null) {
            TextButton(onClick = viewModel::onClearBluetoothDevice, content = clearBluetoothDeviceLabel)
        }
    }
    if (state.isBluetoothScanning) Text(stringResource(Res.string.bluetooth_scan_in_progress))
    // Paired devices are listed before found ones. DeviceList draws nothing for an empty list, so
    // a section with no devices loses its title too.
    DeviceList(stringResource(Res.string.bluetooth_devices_paired), state.bluetoothBondedDevices, viewModel)
    DeviceList(stringResource(Res.string.bluetooth_devices_available), state.bluetoothFoundDevices, viewModel)
}

@Composable
private fun DeviceList(title: String, devices: List<BluetoothPrinterDevice>, viewModel: PrinterSettingsViewModel) {
    if (devices.isEmpty()) return
    Text(title, style = MaterialTheme.typography.titleSmall)
    devices.forEach { device ->
        TextButton(onClick = { viewModel.onBluetoothDeviceSelected(device) }) {
            // The address always appears in parentheses after the name. A device with no name
            // therefore shows its address twice.
            Text((device.name ?: device.address) + "  (" + device.address + ")")
        }
    }
}

/**
 * Per-printer settings on desktop: a header with refresh and add actions, then one block for each
 * entry in desktopPrinterConfigs. Every change is sent with that config's id.
 */
@Composable
private fun DesktopPrintersSection(state: PrinterSettingsState, viewModel: PrinterSettingsViewModel) {
    HorizontalDivider()
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(Res.string.printers_section), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        TextButton(onClick = viewModel::onRefreshDesktopPrinters, content = refreshPrintersLabel)
        IconButton(onClick = viewModel::onAddDesktopPrinter, content = addPrinterIcon)
    }
    // Blocks follow the order of desktopPrinterConfigs. Updates and removal target config.id, not
    // the list position.
    state.desktopPrinterConfigs.forEach { config ->
        Column(verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(config.printerName ?: stringResource(Res.string.select_printer), modifier = Modifier.weight(1f))
                IconButton(onClick = { viewModel.onRemoveDesktopPrinter(config.id) }, content = deletePrinterIcon)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)) {
                // One chip is drawn for each name in availableDesktopPrinters. A chip is selected
                // only when it equals the config's printerName. A saved name missing from the list
                // leaves no chip selected, and an empty list draws no chips.
                state.availableDesktopPrinters.forEach { name ->
                    FilterChip(
                        selected = config.printerName == name,
                        onClick = { viewModel.onDesktopPrinterConfigUpdated(config.id, printerName = name) },
                        label = { Text(name) },
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)) {
                // Each width chip is selected only when manualPrinterWidth equals its option. Any
                // other value, including null, leaves both chips unselected.
                FilterChip(
                    selected = config.manualPrinterWidth == PrinterWidthOption.Width58mm,
                    onClick = { viewModel.onDesktopPrinterConfigUpdated(config.id, manualPrinterWidth = PrinterWidthOption.Width58mm) },
                    label = { Text(stringResource(Res.string.printer_width_58mm)) },
                )
                FilterChip(
                    selected = config.manualPrinterWidth == PrinterWidthOption.Width80mm,
                    onClick = { viewModel.onDesktopPrinterConfigUpdated(config.id, manualPrinterWidth = PrinterWidthOption.Width80mm) },
                    label = { Text(stringResource(Res.string.printer_width_80mm)) },
                )
            }
            // Only the config whose id equals desktopPrinterTestPrintId is disabled. While that id
            // is null, every config's button can be clicked.
            OutlinedButton(onClick = { viewModel.onTestPrintClicked(config) }, enabled = state.desktopPrinterTestPrintId != config.id) {
                Text(stringResource(Res.string.test_print))
            }
            // The note appears under each config while printing is off. The test button stays
            // enabled anyway; it is governed only by desktopPrinterTestPrintId.
            if (!state.printingEnabled) printerTestPrintRequiresEnabledText()
        }
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        // The switch's new value is ignored and onToggle is called with no argument, so the view
        // model flips the stored flag itself.
        Switch(checked = checked, onCheckedChange = { onToggle() })
    }
}

/**
 * A label with minus and plus buttons around the current count.
 */
@Composable
private fun CountRow(label: String, value: Int, onChange: (Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        // The row only proposes value - 1 or value + 1; for example, a count of 2 sends 1 or 3.
        // Any range the count must keep is up to the callback and the state it publishes.
        IconButton(onClick = { onChange(value - 1) }, content = removePrinterIcon)
        Text(value.toString())
        IconButton(onClick = { onChange(value + 1) }, content = addPrinterIcon)
    }
}
