/*
 * Builds the settings screen as a navigation key, a composable that feeds a view model's state,
 * flows and handlers into the settings content, a row menu leading to other screens, and the
 * scrollable settings body. The body draws everything from a SettingsState and reports most user
 * actions through callbacks. Its only local state is the dropdown and confirm-dialog flags. Which
 * sections appear depends on `platform`: Desktop gets a language picker and a notifications button
 * that opens system settings, Android gets a full-screen switch, and every non-Desktop platform
 * gets a button to the system language settings. Connection configs are listed with select and
 * delete actions. When the state asks for them, the QR scanner or the manual code entry is drawn
 * over the body.
 */
package com.lanrorex.userapp.views.menu.settings

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.navigation.AppNavigator
import kotlinx.coroutines.flow.asSharedFlow
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.lanrorex.userapp.shared.constants.AI_PHONE_LINK
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.utility.openLink
import com.lanrorex.userapp.views.menu.about.AboutView
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.ui.theme.getItemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.getItemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.reusableComponents.QrScannerView
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ManualCodeEntryView
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ScrollView
import com.lanrorex.userapp.shared.compose.views.reusableComponents.WarnBox
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.DangerAlert
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.models.Language
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TimeFormat
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.full_screen
import belbevex.shared.generated.resources.language_confirm_change
import belbevex.shared.generated.resources.language_confirm_system_default
import belbevex.shared.generated.resources.language_settings
import belbevex.shared.generated.resources.language_system_default
import belbevex.shared.generated.resources.receive_notifications
import belbevex.shared.generated.resources.receive_notifications_desc
import belbevex.shared.generated.resources.time_format
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.clip
import belbevex.shared.generated.resources.delete
import belbevex.shared.generated.resources.not_set
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.filled.Computer
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.lanrorex.userapp.shared.compose.views.reusableComponents.InfoBox
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import kotlinx.coroutines.flow.MutableSharedFlow
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.robot_server_info_p1
import belbevex.shared.generated.resources.robot_server_info_p2
import belbevex.shared.generated.resources.robot_server_info_p2_desktop

/**
 * Serializable navigation key for this screen. It shares its name with the composable below, and a
 * bare `SettingsView` used as a value, as in the preview, refers to this object.
 */
@Serializable
data object SettingsView : NavKey

// Collects the settings state and wires the view model's handlers into the settings content.
@Composable
fun SettingsView(
    viewModel: SettingsViewModel,
    navController: AppNavigator
) {
    OnLifecycleEvent(viewModel)
    // collectAsState makes the screen recompose each time the view model publishes a new state.
    val state by viewModel.state.collectAsState()
    // asSharedFlow hands the content a read-only view, so the UI can collect these events but
    // cannot emit into the view model's flows.
    val snackbarError = viewModel.snackbarError.asSharedFlow()
    val requestedNotificationPermission = viewModel.requestedNotificationPermission.asSharedFlow()
    val requestedCameraPermission = viewModel.requestedCameraPermission.asSharedFlow()
    val settingsState = state

    // Arguments are positional, so their order must match SettingsViewContent's parameter list
    // exactly. The preview below depends on the same order.
    SettingsViewContent(
        navController,
        settingsState,
        snackbarError,
        viewModel::onDismissAlerts,
        viewModel::onRetry,
        viewModel::onTimeFormatSelected,
        requestedNotificationPermission,
        viewModel::onNotificationPermissionGranted,
        viewModel::onReceiveNotificationsChanged,
        viewModel::onScanClientIp,
        viewModel.requestedLocalNetworkPermission.asSharedFlow(),
        viewModel::onLocalNetworkPermissionGranted,
        requestedCameraPermission,
        viewModel::onCameraPermissionGranted,
        viewModel::onQrScannerViewDismissed,
        viewModel::onQrScannerViewFinished,
        viewModel::onQrScannerViewFailure,
        viewModel::onManualCodeEntryDismissed,
        viewModel::onManualCodeEntryFinished,
        viewModel::onCancelConnect,
        viewModel::onFullScreen,
        viewModel::onConnectionConfigSelected,
        viewModel::onRequestDeleteConnectionConfig,
        viewModel::onConfirmDeleteConnectionConfig,
        viewModel::onDismissDeleteConnectionConfig,
        viewModel::onHideDeleteConnectionConfig,
        viewModel::onAppLanguageSelected,
    )
}

/**
 * Row-scoped menu button. Each item closes the dropdown before it navigates, opens a link or emits
 * an event, so the menu never stays open over the new destination.
 */
@Composable
internal fun RowScope.SettingsViewRowContent(navigator: AppNavigator) {
    // Held with remember, so the open/closed flag survives recomposition but resets when this
    // composable leaves the composition.
    var menuExpanded by remember { mutableStateOf(false) }

    Box {
        IconButton(onClick = { menuExpanded = true }) {
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = "Settings"
            )
        }

        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false }
        ) {
            DropdownMenuItem(
                text = { Text("Paramètres d'impression") },
                onClick = {
                    menuExpanded = false
                    navigator.navigate(PrinterSettingsView)
                }
            )

            // Builds the link from the shared base constant plus a fixed path and hands it to
            // openLink, leaving the app's navigation stack unchanged.
            DropdownMenuItem(
                text = { Text("Retour à l'accueil") },
                onClick = {
                    menuExpanded = false
                    openLink("$AI_PHONE_LINK/app/home")
                }
            )

            DropdownMenuItem(
                text = { Text("À propos") },
                onClick = {
                    menuExpanded = false
                    navigator.navigate(AboutView)
                }
            )

            // tryEmit does not suspend, so it can be called from a click handler. If the flow
            // cannot take the value without suspending, the request is dropped and tryEmit returns
            // false.
            DropdownMenuItem(
                text = { Text("Rapport de bug") },
                onClick = {
                    menuExpanded = false
                    AppState.requestOpenBugReportDialog.tryEmit(Unit)
                }
            )
        }
    }
}

/**
 * Stateless body of the settings screen: every value comes from `state`, and every change goes
 * back out through the callbacks. Only the Desktop language picker keeps its own dropdown and
 * confirmation flags.
 */
@Composable
fun SettingsViewContentBody(
    state: SettingsState,
    onQrScannerClose: () -> Unit,
    onQrCodeFound: (String) -> Unit,
    onQrScannerError: (String) -> Unit,
    onManualCodeBack: () -> Unit,
    onManualCodeSubmit: (String) -> Unit,
    onConnectionConfigAdd: () -> Unit,
    onConnectionConfigSelected: (RobotServerConnectionConfig) -> Unit,
    onConnectionConfigDelete: (RobotServerConnectionConfig) -> Unit,
    onTimeFormatSelected: (TimeFormat) -> Unit,
    onReceiveNotificationsChanged: (Boolean) -> Unit,
    onFullScreenChanged: (Boolean) -> Unit,
    onLanguageConfirmed: (Language?) -> Unit,
) {
    // Both overlays at the end are later children of this Box, so they are drawn over the
    // scrolling content.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        ScrollView {
            Column(
                verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                horizontalAlignment = Alignment.Start
            ) {
                // Passing the current platform chooses the Desktop or non-Desktop wording of the
                // second text part.
                InlineIconText(platform)

                if (state.showVpnWarning) {
                    WarnBox(
                        content = {
                            vpnWarningContent()
                        }
                    )
                }

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                    horizontalAlignment = Alignment.Start
                ) {
                    TextButton(
                        onClick = onConnectionConfigAdd,
                        contentPadding = PaddingValues(getItemStartEndSpacing(), 8.dp),
                        content = {
                            addConnectionConfigButtonContent()
                        }
                    )

                    // Skipping the inner Column when the list is empty keeps an empty child out of
                    // the parent's spacedBy layout, which would otherwise add a blank gap under
                    // the add button.
                    if (state.connectionConfigs.isNotEmpty()) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                            horizontalAlignment = Alignment.Start
                        ) {
                            for (config in state.connectionConfigs) {
                                // Highlighting uses equals against currentConnectionConfig. When
                                // that is null, no row matches and none is highlighted.
                                ConnectionConfigRow(
                                    config,
                                    config == state.currentConnectionConfig,
                                    onConnectionConfigSelected,
                                    onConnectionConfigDelete,
                                )
                            }
                        }
                    }
                }
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.time_format),
                    style = MaterialTheme.typography.titleLarge
                )

                val timeFormat = state.timeFormat
                // The list order sets the button order and, through itemShape, which button gets
                // the rounded start or end corners.
                val options = listOf(
                    TimeFormat.TWELVE_HOUR,
                    TimeFormat.TWENTY_FOUR_HOUR
                )
                SingleChoiceSegmentedButtonRow(
                    modifier = Modifier.width(300.dp)
                ) {
                    // itemShape uses index and count for the outer corners: with two options,
                    // index 0 is rounded on the start side and index 1 on the end side.
                    options.forEachIndexed { index, option ->
                        SegmentedButton(
                            shape = SegmentedButtonDefaults.itemShape(
                                index = index,
                                count = options.size,
                            ),
                            onClick = { onTimeFormatSelected(option) },
                            selected = option == timeFormat,
                            label = {
                                var optionTitle by remember { mutableStateOf("") }
                                // The title is resolved asynchronously for each option
                                LaunchedEffect(option) {
                                    // Runs in the effect's coroutine keyed on the option. The text
                                    // shows its initial value until getLabel returns, and the
                                    // effect restarts only if the option at this position changes.
                                    optionTitle = option.getLabel()
                                }
                                Text(optionTitle)
                            }
                        )
                    }
                }
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.receive_notifications),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(stringResource(Res.string.receive_notifications_desc))

                // Desktop has no in-app toggle. Its button calls desktopNotificationAction
                // directly, bypassing the view model. All other platforms get a switch bound to
                // state.
                when (platform) {
                    Platform.Desktop -> {
                        Button(
                            onClick = { desktopNotificationAction() },
                            content = {
                                notificationsButtonContent()
                            }
                        )
                    }

                    else -> {
                        // Controlled switch: it reflects enableReceiveNotifications and only flips
                        // after the callback leads to a new state.
                        Switch(
                            checked = state.enableReceiveNotifications,
                            onCheckedChange = onReceiveNotificationsChanged,
                        )
                    }
                }
            }

            // The full-screen switch is shown only on Android and is driven by state.fullScreen
            // through onFullScreenChanged.
            if (platform == Platform.Android) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(Res.string.full_screen),
                        style = MaterialTheme.typography.titleLarge
                    )
                    Switch(
                        checked = state.fullScreen,
                        onCheckedChange = onFullScreenChanged,
                    )
                }
            }

            // Desktop-only language picker. Choosing an option stages it, and onLanguageConfirmed
            // is called only after the confirmation dialog is accepted.
            if (platform == Platform.Desktop) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(Res.string.language_settings),
                        style = MaterialTheme.typography.titleLarge
                    )

                    // These three flags are local UI state that survive recomposition.
                    // selectedLanguage holds the staged choice while the dialog is open.
                    var isDropdownVisible by remember { mutableStateOf(false) }
                    var isConfirmVisible by remember { mutableStateOf(false) }
                    var selectedLanguage by remember { mutableStateOf<Language?>(null) }

                    // appLanguage is a short code, or null for the system default. The button
                    // label follows it: null shows the system-default string, otherwise the
                    // matching language's title.
                    val currentAppLanguage = AppState.userSettings.appLanguage
                    val selectedLanguageLabel = if (currentAppLanguage == null) {
                        stringResource(Res.string.language_system_default)
                    } else {
                        Language.getLanguageByShortCode(currentAppLanguage).title
                    }

                    // A null language stands for the system default
                    fun onLanguageOptionSelected(language: Language?) {
                        isDropdownVisible = false
                        // Opens the dialog only for a real change. If both sides are null (system
                        // default already active), `null?.shortCode` equals null and nothing
                        // happens. If the picked language's shortCode matches the stored code,
                        // nothing happens either.
                        if (language?.shortCode != currentAppLanguage) {
                            selectedLanguage = language
                            isConfirmVisible = true
                        }
                    }

                    Box {
                        Button(onClick = { isDropdownVisible = true }) {
                            Text(selectedLanguageLabel)
                        }

                        DropdownMenu(
                            expanded = isDropdownVisible,
                            onDismissRequest = { isDropdownVisible = false },
                        ) {
                            // The header entry maps to null, the system-default choice.
                            DropdownMenuItem(
                                text = {
                                    languageMenuHeaderContent()
                                },
                                onClick = {
                                    onLanguageOptionSelected(null)
                                }
                            )

                            // Entries are listed in the enum's declaration order, below the
                            // system-default item.
                            for (language in Language.entries) {
                                DropdownMenuItem(
                                    text = {
                                        Text(language.title)
                                    },
                                    onClick = {
                                        onLanguageOptionSelected(language)
                                    }
                                )
                            }
                        }
                    }

                    if (isConfirmVisible) {
                        val title = stringResource(Res.string.language_settings)
                        // Null selects the system-default message. Otherwise the chosen title is
                        // formatted into the change message.
                        val text = if (selectedLanguage == null) {
                            stringResource(Res.string.language_confirm_system_default)
                        } else {
                            // The safe call is needed because a delegated `by` property cannot be
                            // smart-cast, even inside the non-null branch.
                            stringResource(Res.string.language_confirm_change, selectedLanguage?.title ?: "")
                        }
                        DangerAlert(
                            true,
                            title = title,
                            message = text,
                            onDismiss = {
                                isConfirmVisible = false
                                selectedLanguage = null
                            },
                            onConfirm = {
                                onLanguageConfirmed(selectedLanguage)
                                isConfirmVisible = false
                            },
                        )
                    }
                }
            }

            // Non-Desktop counterpart of the language picker, calling fullScreenHelpAction
            // directly instead of a callback.
            if (platform != Platform.Desktop) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                    horizontalAlignment = Alignment.Start
                ) {
                    Button(
                        onClick = { fullScreenHelpAction() },
                        content = {
                            fullScreenHelpContent()
                        }
                    )
                }
            }
        }

        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        // Focus is cleared and the keyboard hidden in each composition where the overlay is shown,
        // so no field behind it keeps the keyboard open.
        if (state.showQrScanner) {
            focusManager.clearFocus()
            keyboardController?.hide()
            QrScannerView(
                onDismissed = onQrScannerClose,
                onFinished = onQrCodeFound,
                onFailure = onQrScannerError,
            )
        }

        // Back and cancel both go to onManualCodeBack, so the view model cannot tell them apart.
        if (state.showManualCodeEntry) {
            focusManager.clearFocus()
            keyboardController?.hide()
            ManualCodeEntryView(
                onDismiss = onManualCodeBack,
                onSubmit = onManualCodeSubmit,
                onCancel = onManualCodeBack,
            )
        }
    }
}

/**
 * Plain read of the state's value. When called from composition, the read subscribes the caller to
 * changes.
 */
private fun readTextState(state: MutableState<String>): String = state.value

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing value notifies every composable that read this state.
 */
private fun writeFlag(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readOtherFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeOtherFlag(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Returns the staged language, where null means the system default.
 */
private fun readSelectedLanguage(state: MutableState<Language?>): Language? = state.value

private fun setLanguageState(state: MutableState<Language?>, language: Language?) {
    state.value = language
}

// Two unset values count as the same; otherwise the code must match the language's short code.
private fun isSameAsCurrent(
    currentLanguageCode: String?,
    language: Language?,
): Boolean {
    if (language == null && currentLanguageCode == null) {
        return true
    }
    return language != null && currentLanguageCode == language.shortCode
}

/**
 * Same flow as the local picker handler, but with explicit state holders. The dropdown closes
 * first in every case. Then a choice equal to the current code returns early. For example, current
 * code "x" and a language whose shortCode is "x" stages nothing. Any other choice is staged and
 * the confirm flag is set.
 */
private fun onLanguageOptionSelected(
    expandedState: MutableState<Boolean>,
    currentLanguageCode: String?,
    pendingLanguageState: MutableState<Language?>,
    confirmDialogState: MutableState<Boolean>,
    language: Language?,
) {
    writeFlag(expandedState, false)
    if (isSameAsCurrent(currentLanguageCode, language)) {
        return
    }
    setLanguageState(pendingLanguageState, language)
    writeOtherFlag(confirmDialogState, true)
}

/**
 * Order matters: the callback must read the staged language before it is reset to null. Reversed,
 * every confirmation would report the system default.
 */
private fun confirmLanguageChange(
    onLanguageChanged: (Language?) -> Unit,
    pendingLanguageState: MutableState<Language?>,
    confirmDialogState: MutableState<Boolean>,
) {
    onLanguageChanged(readSelectedLanguage(pendingLanguageState))
    writeOtherFlag(confirmDialogState, false)
    setLanguageState(pendingLanguageState, null)
}

/**
 * Selectable card for one connection config. The row's click selects it, and the trailing icon
 * deletes it.
 */
@Suppress("SortModifiers")
@Composable
internal fun ConnectionConfigRow(
    config: RobotServerConnectionConfig,
    isSelected: Boolean,
    onSelect: (RobotServerConnectionConfig) -> Unit,
    onDelete: (RobotServerConnectionConfig) -> Unit,
) {
    // Selected rows get a translucent primary tint and primary text. Other rows use surfaceVariant
    // and onSurface.
    val containerColor = if (isSelected) {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
    // Blank counts as missing at each step. For example, name "  " with serviceName "Robot-A"
    // shows "Robot-A". If both are null or blank, the not-set string is shown.
    val resolvedName = config.name?.takeIf { it.isNotBlank() }
        ?: config.serviceName?.takeIf { it.isNotBlank() }
        ?: stringResource(Res.string.not_set)
    // clip comes before background so the fill takes the rounded shape. clickable comes before
    // padding so the whole padded area responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(containerColor)
            .clickable { onSelect(config) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = resolvedName,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
        // The icon button handles its own tap, so deleting does not also select the row.
        IconButton(onClick = { onDelete(config) }) {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = stringResource(Res.string.delete),
                tint = MaterialTheme.colorScheme.error,
            )
        }
    }
}

// Robot server info text with an icon placed inline between its two parts.
@Composable
fun InlineIconText(
    platform: Platform? = Platform.Android
) {
    // Desktop uses its own second text part. Any other value, including null, uses the default
    // one.
    val part2Resource = if (platform == Platform.Desktop) {
        Res.string.robot_server_info_p2_desktop
    } else {
        Res.string.robot_server_info_p2
    }

    val part2 = stringResource(part2Resource)

    // The tag links the text's inline slot to the entry in inlineContent below; both must use the
    // same string.
    val inlineIconTag = "inlineIcon"

    val textWithInlineIcon = buildAnnotatedString {
        append(stringResource(Res.string.robot_server_info_p1))
        // "[icon]" is the alternate text standing in for the slot in the annotated string. The
        // Icon from the matching inlineContent entry is drawn there.
        appendInlineContent(inlineIconTag, "[icon]")
        append(part2)
    }

    val inlineContent = mapOf(
        inlineIconTag to InlineTextContent(
            Placeholder(
                width = 20.sp,
                height = 20.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Icon(
                imageVector = Icons.Default.Computer,
                contentDescription = null
            )
        }
    )

    InfoBox {
        Text(
            text = textWithInlineIcon,
            inlineContent = inlineContent
        )
    }
}

/**
 * Renders the content with a default SettingsState, fresh flows that never emit and no-op
 * handlers. Their positions must line up with SettingsViewContent's parameters, as in the call in
 * SettingsView.
 */
@Preview
@Composable
fun SettingsViewContentPreview() {
    MaterialTheme {
        SettingsViewContent(
            rememberAppNavigator(SettingsView),
            SettingsState(),
            MutableSharedFlow(),
            {},
            {},
            {},
            MutableSharedFlow(),
            {},
            {},
            {},
            MutableSharedFlow(),
            {},
            MutableSharedFlow(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
