/*
 * Backs the printer settings screen by keeping one PrinterSettingsState flow for the UI. Each user
 * action updates that state at once, then writes the matching change to user settings or the data
 * store on the IO dispatcher. refreshPrintingPreferences rebuilds the state from
 * AppState.userSettings and the data store; it runs at construction, on every resume and whenever
 * AppState.printerConnectionStatus emits. Copy options live in the first desktopPrinterConfigs
 * entry on desktop when that list is non-empty, and in the mobile printer config otherwise. Test
 * prints send a fixed three-item request through the printer binder service, and three shared
 * flows carry one-shot permission, error and success events to the UI.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.CustomerRequestItem
import com.lanrorex.userapp.shared.models.CustomerRequestItemOperation
import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.DesktopPrinterConfig
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.models.PrinterPrintOptions
import com.lanrorex.userapp.shared.models.PrinterWidthOption
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.RequestItems
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.services.BluetoothPrinterDevice
import com.lanrorex.userapp.shared.services.IBluetoothPrinterService
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.services.appState.AppStateUtilityService
import com.lanrorex.userapp.shared.services.printer.IPrinterBinderService
import com.lanrorex.userapp.shared.services.printer.getAvailableDesktopPrinterNames
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.Utility.CoroutineContextProvider
import kotlinx.coroutines.delay
import kotlin.time.Clock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.*

class PrinterSettingsViewModel(
    internal val utilityService: IUtilityService,
    private val appStateUtilityService: AppStateUtilityService,
    private val dataStoreRepository: DataStoreRepository,
    private val bluetoothPrinterService: IBluetoothPrinterService,
    private val printerBinderService: IPrinterBinderService
) : ViewModelWithLifecycle() {
    // Holds the whole screen state. Each handler replaces it with a copy, so a field changes only
    // when that copy names it, and other fields keep their latest values.
    val state = MutableStateFlow(PrinterSettingsState())
    // Uses default arguments, so there is no replay and no buffer: an event emitted while nothing
    // collects is lost, and emit suspends until the active collectors take it. That is why every
    // emit below runs inside a launched coroutine.
    private val _requestedBluetoothPermission = MutableSharedFlow<Boolean>()
    val requestedBluetoothPermission = _requestedBluetoothPermission.asSharedFlow()
    // Carries error and hint text for the UI to show. It is internal, so code elsewhere in the
    // module can emit to it too.
    internal val _toastMessages = MutableSharedFlow<String>()
    val toastMessages = _toastMessages.asSharedFlow()
    private val _successToastMessages = MutableSharedFlow<String>()
    val successToastMessages = _successToastMessages.asSharedFlow()

    // The first refresh runs at once. The collector then reruns it on each connection status
    // emission for as long as viewModelScope is active, so the printing fields follow connect and
    // disconnect events.
    init {
        refreshPrintingPreferences()
        viewModelScope.launch(CoroutineContextProvider.io) {
            AppState.printerConnectionStatus.collect {
                refreshPrintingPreferences()
            }
        }
    }

    // Reloads on resume so that settings changed while the screen was hidden show up when it
    // returns.
    override fun onResume() {
        super.onResume()
        refreshPrintingPreferences()
    }

    // Updates state before persisting so the picker reflects the choice at once. Only the
    // useLargePrinterFont boolean is stored, so any size other than Large is saved as false.
    fun onFontSizeSelected(fontSize: PrinterFontSize) {
        state.value = state.value.copy(
            selectedFontSize = fontSize
        )
        val useLargeFont = fontSize == PrinterFontSize.Large
        viewModelScope.launch(CoroutineContextProvider.io) {
            // AppState.userSettings is read inside the coroutine, so the saved copy starts from
            // whatever settings are current when it runs.
            val userSettings = AppState.userSettings
            utilityService.saveUserSettings(
                userSettings.copy(
                    printerSettings = userSettings.printerSettings.copy(useLargePrinterFont = useLargeFont)
                )
            )
        }
    }

    // Clamps copies to 1..10, and clamps the current summary count to 1..copies. Example: summary
    // 4 and copies set to 12 gives copies 10, summary 4; copies set to 2 gives summary 2; copies 0
    // gives copies 1, summary 1.
    fun onPrintCopiesChanged(copies: Int) {
        val safeCopies = copies.coerceIn(1, 10)
        val safeSummaryCopies = state.value.summaryCopies.coerceIn(1, safeCopies)
        state.value = state.value.copy(
            printCopies = safeCopies,
            summaryCopies = safeSummaryCopies
        )
        viewModelScope.launch(CoroutineContextProvider.io) {
            val userSettings = AppState.userSettings
            val printerSettings = userSettings.printerSettings
            // Chooses the same target as effectivePrintOptions: on desktop with at least one
            // config, only index 0 is edited and later configs stay as they are; otherwise the
            // mobile config is edited. Refresh therefore reads back what is written here.
            val updatedPrinterSettings = if (platform == Platform.Desktop && printerSettings.desktopPrinterConfigs.isNotEmpty()) {
                printerSettings.copy(
                    desktopPrinterConfigs = printerSettings.desktopPrinterConfigs.mapIndexed { index, config ->
                        if (index == 0) config.copy(printOptions = config.printOptions.copy(
                            printCopies = safeCopies,
                            summaryCopies = safeSummaryCopies
                        )) else config
                    }
                )
            } else {
                val mobileConfig = printerSettings.mobilePrinterConfig
                printerSettings.copy(
                    mobilePrinterConfig = mobileConfig.copy(printOptions = mobileConfig.printOptions.copy(
                        printCopies = safeCopies,
                        summaryCopies = safeSummaryCopies
                    ))
                )
            }
            // Writes the full user settings object, built from the snapshot read at the start of
            // this coroutine, with only the printer settings replaced.
            utilityService.saveUserSettings(userSettings.copy(printerSettings = updatedPrinterSettings))
        }
    }

    // Re-clamps print copies from state, then limits summary copies to 1..printCopies. Example:
    // with printCopies 3, a request of 5 stores 3 and a request of 0 stores 1.
    fun onSummaryCopiesChanged(summaryCopies: Int) {
        val safePrintCopies = state.value.printCopies.coerceIn(1, 10)
        val safeSummaryCopies = summaryCopies.coerceIn(1, safePrintCopies)
        state.value = state.value.copy(
            printCopies = safePrintCopies,
            summaryCopies = safeSummaryCopies
        )
        viewModelScope.launch(CoroutineContextProvider.io) {
            val userSettings = AppState.userSettings
            val printerSettings = userSettings.printerSettings
            // Same desktop-first-config or mobile routing as onPrintCopiesChanged, so both counts
            // always land in the same printOptions.
            val updatedPrinterSettings = if (platform == Platform.Desktop && printerSettings.desktopPrinterConfigs.isNotEmpty()) {
                printerSettings.copy(
                    desktopPrinterConfigs = printerSettings.desktopPrinterConfigs.mapIndexed { index, config ->
                        if (index == 0) config.copy(printOptions = config.printOptions.copy(
                            printCopies = safePrintCopies,
                            summaryCopies = safeSummaryCopies
                        )) else config
                    }
                )
            } else {
                val mobileConfig = printerSettings.mobilePrinterConfig
                printerSettings.copy(
                    mobilePrinterConfig = mobileConfig.copy(printOptions = mobileConfig.printOptions.copy(
                        printCopies = safePrintCopies,
                        summaryCopies = safeSummaryCopies
                    ))
                )
            }
            utilityService.saveUserSettings(userSettings.copy(printerSettings = updatedPrinterSettings))
        }
    }

    // The enabled flag is kept in dataStoreRepository rather than in user settings, and
    // refreshPrintingPreferences reads it back from there. The new value is the negation of the
    // state value, so successive taps alternate.
    fun onTogglePrintingEnabled() {
        val newValue = !state.value.printingEnabled
        state.value = state.value.copy(printingEnabled = newValue)
        viewModelScope.launch(CoroutineContextProvider.io) {
            dataStoreRepository.setPrintEnabled(newValue)
        }
    }

    fun onTogglePrintCopiesForNonOrders() {
        val newValue = !state.value.printCopiesForNonOrders
        state.value = state.value.copy(printCopiesForNonOrders = newValue)
        viewModelScope.launch(CoroutineContextProvider.io) {
            val userSettings = AppState.userSettings
            val printerSettings = userSettings.printerSettings
            // Routed like the copy counts, so this flag is stored next to them in the same
            // printOptions.
            val updatedPrinterSettings = if (platform == Platform.Desktop && printerSettings.desktopPrinterConfigs.isNotEmpty()) {
                printerSettings.copy(
                    desktopPrinterConfigs = printerSettings.desktopPrinterConfigs.mapIndexed { index, config ->
                        if (index == 0) config.copy(printOptions = config.printOptions.copy(printCopiesForNonOrders = newValue)) else config
                    }
                )
            } else {
                val mobileConfig = printerSettings.mobilePrinterConfig
                printerSettings.copy(
                    mobilePrinterConfig = mobileConfig.copy(printOptions = mobileConfig.printOptions.copy(printCopiesForNonOrders = newValue))
                )
            }
            utilityService.saveUserSettings(userSettings.copy(printerSettings = updatedPrinterSettings))
        }
    }

    fun onTestPrintClicked() {
        // On desktop, if printers are configured, require the user to pick a target
        // explicitly via the per-printer "Test print" button (onTestPrintClicked(config)).
        if (platform == Platform.Desktop) {
            val configs = AppState.userSettings.printerSettings.desktopPrinterConfigs
            if (configs.isNotEmpty()) return
        }
        // Only print while the printer connection is open.
        val status = AppState.printerConnectionStatus.value
        // Both early exits return without a toast, so the button does nothing visible in those
        // cases.
        if (status != PrinterConnectionStatus.CONNECTED) return
        // Disabling the button blocks repeated taps until the finally block turns it back on.
        state.value = state.value.copy(isTestPrintEnabled = false)
        viewModelScope.launch(CoroutineContextProvider.io) {
            // The start time is taken before the request is built, so the two-second minimum
            // covers the whole attempt, including string lookups.
            val startMark = Clock.System.now().toEpochMilliseconds()
            try {
                val testRequest = buildTestPrintCustomerRequest()
                // requestNumber 0 and the test-print label identify this as a test job, not a real
                // table's order.
                printerBinderService.printText(
                    requestNumber = 0,
                    title = getString(Res.string.test_print),
                    configName = getString(Res.string.test_print),
                    customerRequest = testRequest,
                    includeSummary = true,
                    desktopPrinterConfig = null
                )
                _successToastMessages.emit(getString(Res.string.test_print_sent))
            } catch (ex: Exception) {
                // Shows the exception's own message when it has one, and otherwise the generic
                // failure text.
                _toastMessages.emit(ex.message ?: getString(Res.string.test_print_failed))
            } finally {
                // Keep the test print state for at least two seconds.
                val elapsed = Clock.System.now().toEpochMilliseconds() - startMark
                // Example: a print that takes 500 ms waits another 1500 ms; one that takes 3000 ms
                // gives remaining 0 and no delay.
                val remaining = (2000L - elapsed).coerceAtLeast(0L)
                if (remaining > 0L) delay(remaining)
                // Runs after both success and failure, so the button always comes back.
                state.value = state.value.copy(isTestPrintEnabled = true)
            }
        }
    }

    // Per-printer test print for desktop. Unlike the no-argument version, it shows a toast for
    // each refused case, and it checks printingEnabled rather than the connection status.
    fun onTestPrintClicked(config: DesktopPrinterConfig) {
        if (platform != Platform.Desktop) return
        val printerName = config.printerName
        if (printerName.isNullOrBlank()) {
            viewModelScope.launch(CoroutineContextProvider.io) {
                _toastMessages.emit(getString(Res.string.printer_test_print_select_first))
            }
            return
        }
        if (!state.value.printingEnabled) {
            viewModelScope.launch(CoroutineContextProvider.io) {
                _toastMessages.emit(getString(Res.string.printer_test_print_requires_enabled))
            }
            return
        }
        // desktopPrinterTestPrintId marks which config row has a test print in progress, so the UI
        // can show that row as busy.
        state.value = state.value.copy(
            desktopPrinterTestPrintId = config.id
        )
        viewModelScope.launch(CoroutineContextProvider.io) {
            val startMark = Clock.System.now().toEpochMilliseconds()
            try {
                val testRequest = buildTestPrintCustomerRequest()
                // Passes the config itself and a null configName, unlike the no-argument version,
                // which passes no config and the test-print label as configName.
                printerBinderService.printText(
                    requestNumber = 0,
                    title = getString(Res.string.test_print),
                    configName = null,
                    customerRequest = testRequest,
                    includeSummary = true,
                    desktopPrinterConfig = config
                )
                _successToastMessages.emit(getString(Res.string.test_print_sent))
            } catch (ex: Exception) {
                _toastMessages.emit(ex.message ?: getString(Res.string.test_print_failed))
            } finally {
                // Keep the test print state for at least two seconds.
                val elapsed = Clock.System.now().toEpochMilliseconds() - startMark
                val remaining = (2000L - elapsed).coerceAtLeast(0L)
                if (remaining > 0L) delay(remaining)
                // Clears the busy marker in finally, after the same two-second minimum as the
                // other test print.
                state.value = state.value.copy(desktopPrinterTestPrintId = null)
            }
        }
    }

    // Resolves the active print options: on desktop, the first printer config; otherwise mobile.
    private fun effectivePrintOptions(): PrinterPrintOptions {
        val ps = AppState.userSettings.printerSettings
        // The isNotEmpty check makes first() safe. Any configs after the first never affect these
        // options.
        return if (platform == Platform.Desktop && ps.desktopPrinterConfigs.isNotEmpty()) {
            ps.desktopPrinterConfigs.first().printOptions
        } else {
            ps.mobilePrinterConfig.printOptions
        }
    }

    // Reloads copy counts and font size from settings and pushes them to the printing
    // state. Called on init and when the screen resumes, so the UI stays in sync.
    private fun refreshPrintingPreferences() {
        // Everything runs inside the coroutine, so the data store read, the printer lookup and the
        // Bluetooth checks all happen on the IO dispatcher.
        viewModelScope.launch(CoroutineContextProvider.io) {
            val printingEnabled = dataStoreRepository.getPrintEnabled()
            val opts = effectivePrintOptions()
            // The font flag sits on printerSettings itself, not on a per-printer config, so one
            // font choice applies on every platform.
            val fontSize = if (AppState.userSettings.printerSettings.useLargePrinterFont) PrinterFontSize.Large else PrinterFontSize.Regular
            // Applies the same clamps as the handlers. Example: stored print 15 and summary 20
            // show as 10 and 10; stored 0 and 0 show as 1 and 1.
            val printCopies = opts.printCopies.coerceIn(1, 10)
            val summaryCopies = opts.summaryCopies.coerceIn(1, printCopies)
            // Kept as a lambda so it is applied inside state.update to the latest state. update
            // may run its function more than once if another write lands in between.
            val updated = { current: PrinterSettingsState -> current.copy(
                printingEnabled = printingEnabled,
                selectedFontSize = fontSize,
                printCopies = printCopies,
                summaryCopies = summaryCopies,
                printCopiesForNonOrders = opts.printCopiesForNonOrders
            ) }
            // Desktop also refreshes the installed printer names and the config list. Mobile
            // instead reads the saved Bluetooth device and the live permission and enabled flags.
            if (platform == Platform.Desktop) {
                val availableDesktopPrinters = getAvailableDesktopPrinterNames()
                state.update { updated(it).copy(
                    availableDesktopPrinters = availableDesktopPrinters,
                    desktopPrinterConfigs = AppState.userSettings.printerSettings.desktopPrinterConfigs
                ) }
            } else {
                val bluetoothConfig = AppState.userSettings.printerSettings.mobilePrinterConfig
                val bluetoothConnectionType = bluetoothConfig.connectionType
                val bluetoothDeviceName = bluetoothConfig.bluetoothDeviceName
                val bluetoothDeviceAddress = bluetoothConfig.bluetoothDeviceAddress
                val btEnabled = bluetoothPrinterService.isBluetoothEnabled()
                // The permission flag is stored inverted: permission is needed exactly when it is
                // not granted.
                val btGranted = bluetoothPrinterService.hasBluetoothPermissions()
                state.update { updated(it).copy(
                    bluetoothConnectionType = bluetoothConnectionType,
                    bluetoothDeviceName = bluetoothDeviceName,
                    bluetoothDeviceAddress = bluetoothDeviceAddress,
                    bluetoothScanningPermissionNeeded = !btGranted,
                    bluetoothEnabled = btEnabled
                ) }
            }
        }
    }

    fun onRefreshDesktopPrinters() {
        viewModelScope.launch(CoroutineContextProvider.io) {
            // Only the printer name list is refreshed here; the saved configs are left as they
            // are.
            state.value = state.value.copy(availableDesktopPrinters = getAvailableDesktopPrinterNames())
        }
    }

    /** Builds a hardcoded test-print request from string resources. Each translation keeps
     *  the localized text and uses the English text as its translation when the two differ. */
    private suspend fun buildTestPrintCustomerRequest(): CustomerRequest {
        // English variants
        val itemEn1 = getString(Res.string.test_print_item_1_en)
        val itemEn2 = getString(Res.string.test_print_item_2_en)
        val noteEn  = getString(Res.string.test_print_item_3_en)
        val summKey = getString(Res.string.test_print_summary_en)
        // Localized variants
        val itemGr1 = getString(Res.string.test_print_item_1)
        val itemGr2 = getString(Res.string.test_print_item_2)
        val noteGr  = getString(Res.string.test_print_item_3)
        val summEl  = getString(Res.string.test_print_summary)

        // Example: when the localized and English summaries match, all three fields get the same
        // text; when they differ, the English text goes only to translateToEnglish.
        val summaryTranslation = if (summEl == summKey)
            Translation(translateForCustomer = summKey, translateForStaff = summKey, translateToEnglish = summKey)
        else
            Translation(translateForCustomer = summEl, translateForStaff = summEl, translateToEnglish = summKey)

        val item1 = if (itemGr1 == itemEn1)
            Translation(translateForCustomer = itemGr1, translateForStaff = itemGr1, translateToEnglish = itemGr1)
        else
            Translation(translateForCustomer = itemGr1, translateForStaff = itemGr1, translateToEnglish = itemEn1)

        val item2 = if (itemGr2 == itemEn2)
            Translation(translateForCustomer = itemGr2, translateForStaff = itemGr2, translateToEnglish = itemGr2)
        else
            Translation(translateForCustomer = itemGr2, translateForStaff = itemGr2, translateToEnglish = itemEn2)

        val item3 = if (noteGr == noteEn)
            Translation(translateForCustomer = noteGr, translateForStaff = noteGr, translateToEnglish = noteGr)
        else
            Translation(translateForCustomer = noteGr, translateForStaff = noteGr, translateToEnglish = noteEn)

        // Notes use the same rule as the items. The English note strings are fetched only inside
        // these let blocks.
        val noteTranslation1 = getString(Res.string.test_print_item_1_note).let { noteEl ->
            val noteEn = getString(Res.string.test_print_item_1_note_en)
            if (noteEl == noteEn) Translation(translateForCustomer = noteEl, translateForStaff = noteEl, translateToEnglish = noteEl)
            else Translation(translateForCustomer = noteEl, translateForStaff = noteEl, translateToEnglish = noteEn)
        }

        val noteTranslation2 = getString(Res.string.test_print_item_3_note).let { noteEl ->
            val noteEn = getString(Res.string.test_print_item_3_note_en)
            if (noteEl == noteEn) Translation(translateForCustomer = noteEl, translateForStaff = noteEl, translateToEnglish = noteEl)
            else Translation(translateForCustomer = noteEl, translateForStaff = noteEl, translateToEnglish = noteEn)
        }

        // Gives the test print two orderable additions with quantities 1 and 2 and one
        // non-orderable question, with notes on the first and third lines only.
        val testItems = listOf(
            CustomerRequestItem(
                operation = CustomerRequestItemOperation.ADD,
                type = CustomerRequestItemType.ORDERABLE,
                itemName = item1,
                notes = noteTranslation1,
                quantity = 1
            ),
            CustomerRequestItem(
                operation = CustomerRequestItemOperation.ADD,
                type = CustomerRequestItemType.ORDERABLE,
                itemName = item2,
                quantity = 2
            ),
            CustomerRequestItem(
                operation = CustomerRequestItemOperation.QUESTION,
                type = CustomerRequestItemType.NON_ORDERABLE,
                itemName = item3,
                notes = noteTranslation2,
                quantity = 1
            )
        )
        // Only summary and requestItems are set; any other CustomerRequest fields keep their
        // defaults.
        return CustomerRequest(
            summary = summaryTranslation,
            requestItems = RequestItems(items = testItems)
        )
    }

    // Caps the list at 10 configs. Because it reads AppState rather than state, the cap counts the
    // persisted list.
    fun onAddDesktopPrinter() {
        val ps = AppState.userSettings.printerSettings
        if (ps.desktopPrinterConfigs.size >= 10) return
        // The new config has no printer name, so a test print on it shows the select-first toast
        // until a printer is chosen. It uses an 80 mm width and default print options.
        val newConfig = DesktopPrinterConfig(
            id = Utility.generateRandomId(),
            printerName = null,
            manualPrinterWidth = PrinterWidthOption.Width80mm,
            printOptions = PrinterPrintOptions()
        )
        // Appends at the end, so the first config, which the copy handlers and
        // effectivePrintOptions use, does not change.
        val updatedSettings = ps.copy(desktopPrinterConfigs = ps.desktopPrinterConfigs + newConfig)
        state.value = state.value.copy(desktopPrinterConfigs = updatedSettings.desktopPrinterConfigs)
        viewModelScope.launch(CoroutineContextProvider.io) {
            // Re-reads AppState.userSettings at save time but stores the printer settings computed
            // before the launch.
            utilityService.saveUserSettings(AppState.userSettings.copy(printerSettings = updatedSettings))
        }
    }

    // Filters the list in state, not the AppState one, and saves that result. An unknown id leaves
    // the list unchanged but still triggers a save. Removing the first config makes the next one
    // the target of the copy handlers. Removing the last one makes desktop fall back to the mobile
    // printOptions.
    fun onRemoveDesktopPrinter(id: String) {
        val updated = state.value.desktopPrinterConfigs.filter { it.id != id }
        state.value = state.value.copy(desktopPrinterConfigs = updated)
        viewModelScope.launch(CoroutineContextProvider.io) {
            val ps = AppState.userSettings.printerSettings
            utilityService.saveUserSettings(
                AppState.userSettings.copy(printerSettings = ps.copy(desktopPrinterConfigs = updated))
            )
        }
    }

    // One general updater for any desktop printer field: printerName, width,
    // and copy counts. Unspecified fields keep their current value.
    fun onDesktopPrinterConfigUpdated(
        id: String,
        printerName: String? = null,
        manualPrinterWidth: PrinterWidthOption? = null,
        printCopies: Int? = null,
        summaryCopies: Int? = null,
        printCopiesForNonOrders: Boolean? = null,
    ) {
        // Unlike the other handlers, state changes only after this coroutine starts, not before
        // the launch.
        viewModelScope.launch(CoroutineContextProvider.io) {
            val userSettings = AppState.userSettings
            val printerSettings = userSettings.printerSettings
            // A null argument keeps the old value, so this method cannot clear printerName back to
            // null. An id with no match leaves every config as it was.
            val updatedConfigs = printerSettings.desktopPrinterConfigs.map { config ->
                if (config.id != id) config else config.copy(
                    printerName = printerName ?: config.printerName,
                    manualPrinterWidth = manualPrinterWidth ?: config.manualPrinterWidth,
                    printOptions = config.printOptions.copy(
                        printCopies = printCopies ?: config.printOptions.printCopies,
                        summaryCopies = summaryCopies ?: config.printOptions.summaryCopies,
                        printCopiesForNonOrders = printCopiesForNonOrders
                            ?: config.printOptions.printCopiesForNonOrders,
                    ),
                )
            }
            state.value = state.value.copy(desktopPrinterConfigs = updatedConfigs)
            utilityService.saveUserSettings(
                userSettings.copy(printerSettings = printerSettings.copy(desktopPrinterConfigs = updatedConfigs))
            )
        }
    }

    // Changes only the mobile config's connection type; desktop configs are untouched.
    fun onConnectionTypeSelected(connectionType: PrinterConnectionType) {
        state.value = state.value.copy(bluetoothConnectionType = connectionType)
        viewModelScope.launch(CoroutineContextProvider.io) {
            val userSettings = AppState.userSettings
            val printerSettings = userSettings.printerSettings
            utilityService.saveUserSettings(
                userSettings.copy(printerSettings = printerSettings.copy(
                    mobilePrinterConfig = printerSettings.mobilePrinterConfig.copy(connectionType = connectionType)
                ))
            )
        }
    }

    fun onRequestBluetoothDeviceScan() {
        // Checks support, permissions and whether Bluetooth is on before scanning.
        if (!bluetoothPrinterService.isBluetoothSupported()) {
            // When Bluetooth is unsupported, the lists and flags are cleared and no permission
            // event is sent.
            state.value = state.value.copy(
                bluetoothBondedDevices = emptyList(),
                bluetoothFoundDevices = emptyList(),
                bluetoothScanningPermissionNeeded = false,
                bluetoothEnabled = false,
                isBluetoothScanning = false
            )
        } else if (!bluetoothPrinterService.hasBluetoothPermissions()) {
            // Missing permission sets the flag and emits an event for the UI to start the
            // permission request.
            state.value = state.value.copy(
                bluetoothScanningPermissionNeeded = true,
                isBluetoothScanning = false
            )
            viewModelScope.launch(CoroutineContextProvider.io) {
                _requestedBluetoothPermission.emit(true)
            }
        } else if (!bluetoothPrinterService.isBluetoothEnabled()) {
            // Bluetooth being off emits the same event as missing permission, so one UI collector
            // handles both cases.
            state.value = state.value.copy(
                bluetoothEnabled = false,
                isBluetoothScanning = false
            )
            viewModelScope.launch(CoroutineContextProvider.io) {
                _requestedBluetoothPermission.emit(true)
            }
        } else {
            // Only start scanning if Bluetooth is actually enabled
            startBluetoothDiscovery()
        }
    }

    // Starts discovery directly; the support and enabled checks in onRequestBluetoothDeviceScan
    // are not repeated here.
    fun onBluetoothPermissionGranted() {
        startBluetoothDiscovery()
    }

    fun onBluetoothPermissionCancelled() {
        // Re-sync the permission and Bluetooth flags with the service and stop scanning.
        val permitted = bluetoothPrinterService.hasBluetoothPermissions()
        state.value = state.value.copy(
            bluetoothScanningPermissionNeeded = !permitted,
            bluetoothEnabled = bluetoothPrinterService.isBluetoothEnabled(),
            isBluetoothScanning = false
        )
    }

    // Only stops scanning. Devices found so far stay in the list.
    fun onStopBluetoothScan() {
        bluetoothPrinterService.stopDiscovery()
        state.value = state.value.copy(isBluetoothScanning = false)
    }

    // The state change comes first so the UI shows the selection before the save finishes.
    fun onBluetoothDeviceSelected(device: BluetoothPrinterDevice) {
        state.value = state.value.copy(
            bluetoothDeviceName = device.name,
            bluetoothDeviceAddress = device.address
        )
        viewModelScope.launch(CoroutineContextProvider.io) {
            val userSettings = AppState.userSettings
            val printerSettings = userSettings.printerSettings
            utilityService.saveUserSettings(
                userSettings.copy(printerSettings = printerSettings.copy(
                    mobilePrinterConfig = printerSettings.mobilePrinterConfig.copy(
                        bluetoothDeviceName = device.name,
                        bluetoothDeviceAddress = device.address
                    )
                ))
            )
            // The printer binder connects as soon as it sees the saved address (its settings monitor).
        }
    }

    fun onClearBluetoothDevice() {
        // Optimistically clear UI first
        state.value = state.value.copy(
            bluetoothDeviceName = null,
            bluetoothDeviceAddress = null
        )
        viewModelScope.launch(CoroutineContextProvider.io) {
            // Reads the settings at save time and clears only the device name and address. The
            // connection type stays as it was.
            val current = AppState.userSettings.printerSettings
            val updatedMobilePrinterConfig = current.mobilePrinterConfig.copy(
                bluetoothDeviceName = null,
                bluetoothDeviceAddress = null
                )
            val updatedPrinterSettings = current.copy(
                mobilePrinterConfig = updatedMobilePrinterConfig
                )
            val updatedUserSettings = AppState.userSettings.copy(
                printerSettings = updatedPrinterSettings
                )
            utilityService.saveUserSettings(updatedUserSettings)
        }
    }

    // Resets the found list and loads the bonded devices once, before discovery starts. The
    // callbacks below rely on that bonded list for filtering.
    private fun startBluetoothDiscovery() {
        state.value = state.value.copy(
            bluetoothFoundDevices = emptyList(),
            isBluetoothScanning = true,
            bluetoothBondedDevices = bluetoothPrinterService.getBondedDevices(),
            bluetoothEnabled = true,
            bluetoothScanningPermissionNeeded = false
        )
        // Skips any address already in the found or bonded list, so each address appears at most
        // once across both. Example: a bonded printer seen again during discovery stays only in
        // the bonded list. onDiscoveryFinished clears the scanning flag, just as
        // onStopBluetoothScan does.
        bluetoothPrinterService.startDiscovery(onDeviceFound = { deviceInfo ->
            val currentDevices = state.value.bluetoothFoundDevices
            if (currentDevices.any { it.address == deviceInfo.address }) return@startDiscovery
            val bonded = state.value.bluetoothBondedDevices
            if (bonded.any { it.address == deviceInfo.address }) return@startDiscovery
            state.value = state.value.copy(
                bluetoothFoundDevices = currentDevices + deviceInfo
            )
        }, onDiscoveryFinished = {
            state.value = state.value.copy(
                isBluetoothScanning = false
            )
        })
    }
}
