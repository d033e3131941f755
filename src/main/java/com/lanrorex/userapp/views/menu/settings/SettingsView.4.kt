package com.lanrorex.userapp.views.menu.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.lanrorex.userapp.shared.constants.getPlatform
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.models.AppState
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

/**
 * Stateless body: it only reads SettingsState and reports every change through the callbacks. The
 * language section is the one exception, since it keeps its own dialog state and reads AppState
 * directly.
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
    // The ScrollView and the two overlays below are children of this Box. The overlays come later,
    // so they draw on top of the settings list instead of scrolling with it.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        ScrollView {
            Column(
                verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                horizontalAlignment = Alignment.Start
            ) {
                InlineIconText(getPlatform())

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

                    // With no saved configs, this nested Column is skipped entirely and only the
                    // add button shows.
                    if (state.connectionConfigs.isNotEmpty()) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A row is marked current only when it is == to
                            // state.currentConnectionConfig. If none match, no row is highlighted.
                            for (config in state.connectionConfigs) {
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
                // The list order sets the segment order. itemShape(index, count) gives the rounded
                // outer ends to index 0 and the last index, so reordering moves those ends too.
                val options = listOf(
                    TimeFormat.TWELVE_HOUR,
                    TimeFormat.TWENTY_FOUR_HOUR
                )
                SingleChoiceSegmentedButtonRow(
                    modifier = Modifier.width(300.dp)
                ) {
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
                                    // Until this returns, the label shows an empty string. Keying
                                    // on option makes a different option at this slot resolve its
                                    // title again.
                                    optionTitle = option.getTitle()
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

                // Desktop gets a button instead of the switch, so state.enableReceiveNotifications
                // and onReceiveNotificationsChanged go unused there.
                when (getPlatform()) {
                    Platform.Desktop -> {
                        Button(
                            onClick = { desktopNotificationAction() },
                            content = {
                                notificationsButtonContent()
                            }
                        )
                    }

                    else -> {
                        Switch(
                            checked = state.enableReceiveNotifications,
                            onCheckedChange = onReceiveNotificationsChanged,
                        )
                    }
                }
            }

            // The full screen toggle is shown on Android only.
            if (getPlatform() == Platform.Android) {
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

            // The language picker is shown on Desktop only. Other platforms never reach
            // onLanguageConfirmed from this view.
            if (getPlatform() == Platform.Desktop) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(getItemTopBottomSpacing()),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(Res.string.language_settings),
                        style = MaterialTheme.typography.titleLarge
                    )

                    // These are remembered only while this section stays composed. Leaving the
                    // screen drops an open dropdown or a pending confirmation.
                    var isDropdownVisible by remember { mutableStateOf(false) }
                    var isConfirmVisible by remember { mutableStateOf(false) }
                    var selectedLanguage by remember { mutableStateOf<Language?>(null) }

                    // appLanguage is a short code, and null means the system default. It is
                    // compared against Language.shortCode below.
                    val currentAppLanguage = AppState.userSettings.appLanguage
                    val selectedLanguageLabel = if (currentAppLanguage == null) {
                        stringResource(Res.string.language_system_default)
                    } else {
                        Language.getLanguageByShortCode(currentAppLanguage).title
                    }

                    // A null language stands for the system default
                    fun onLanguageOptionSelected(language: Language?) {
                        isDropdownVisible = false
                        // Picking the language already in use opens no dialog. This includes
                        // choosing the system default when appLanguage is already null, because
                        // null?.shortCode is null.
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
                            // The first entry passes null, which stands for the system default,
                            // ahead of the Language.entries list.
                            DropdownMenuItem(
                                text = {
                                    languageMenuHeaderContent()
                                },
                                onClick = {
                                    onLanguageOptionSelected(null)
                                }
                            )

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

                    // selectedLanguage is always set before isConfirmVisible becomes true, so the
                    // text matches the option just picked.
                    if (isConfirmVisible) {
                        val title = stringResource(Res.string.language_settings)
                        val text = if (selectedLanguage == null) {
                            stringResource(Res.string.language_confirm_system_default)
                        } else {
                            // A delegated var cannot be smart cast, so the null check above does
                            // not carry over. The ?: only satisfies the compiler.
                            stringResource(Res.string.language_confirm_change, selectedLanguage?.title ?: "")
                        }
                        // Dismissing clears the pending choice. Confirming passes it on before
                        // hiding the dialog. It is not cleared on confirm, but the next pick
                        // overwrites it.
                        DangerAlert(
                            true,
                            title = title,
                            text = text,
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

            // The help button appears on every platform except Desktop, so Android shows both it
            // and the full screen switch.
            if (getPlatform() != Platform.Desktop) {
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

        // These locals are read unconditionally so both overlays below can use them.
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        // Focus is cleared and the software keyboard hidden so it does not stay open over the
        // scanner. This runs on every recomposition while the flag is set.
        if (state.showQrScanner) {
            focusManager.clearFocus()
            keyboardController?.hide()
            QrScannerView(
                onClose = onQrScannerClose,
                onQrCodeFound = onQrCodeFound,
                onError = onQrScannerError,
            )
        }

        // If both flags are set, manual entry draws over the scanner because it comes later in the
        // Box.
        if (state.showManualCodeEntry) {
            focusManager.clearFocus()
            keyboardController?.hide()
            // Back and cancel both go to onManualCodeBack, so the caller cannot tell them apart.
            ManualCodeEntryView(
                onBack = onManualCodeBack,
                onSubmit = onManualCodeSubmit,
                onCancel = onManualCodeBack,
            )
        }
    }
}
