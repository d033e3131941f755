/*
 * Holds the settings screen's UI state: dialog and alert flags, the connection status, and the
 * robot server connection configs. Some defaults read AppState.userSettings when an instance is
 * built. A fresh SettingsState therefore shows the settings of that moment and does not track
 * later changes.
 */
package com.lanrorex.userapp.views.menu.settings

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.TimeFormat
import com.lanrorex.userapp.shared.models.sortedForDisplay
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum

/**
 * connectionConfigs is sorted by sortedForDisplay at construction. showError carries a message
 * string and is null when no error is shown.
 */
data class SettingsState(

    val timeFormat: TimeFormat = AppState.userSettings.timeFormat,

    val showConnecting: Boolean = false,

    val showError: String? = null,

    val showQrScanner: Boolean = false,

    val showManualCodeEntry: Boolean = false,

    val ssConnectionStatus: SSClientConnectionStatusEnum = SSClientConnectionStatusEnum.DISCONNECTED,

    val enableReceiveNotifications: Boolean = false,

    val showVpnWarning: Boolean = false,

    val showConnectionSuccessfulAlert: Boolean = false,

    val fullScreen: Boolean = AppState.userSettings.fullScreen,

    val connectionConfigs: List<RobotServerConnectionConfig> =
        AppState.userSettings.robotServerConnectionConfigs.sortedForDisplay(),

    val currentConnectionConfig: RobotServerConnectionConfig? =
        AppState.userSettings.currentRobotServerConnectionConfig,

    val pendingDeleteConfig: RobotServerConnectionConfig? = null,

    val isDeletingConnectionConfig: Boolean = false,
)
