/*
 * Holds one user's app preferences, from display and language options to robot server connections
 * and printer setup, as one value that UserSettingsKt converts to and from JSON.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.models.quickActions.QuickAction
import com.lanrorex.userapp.shared.models.quickActions.defaultQuickActions
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding JSON that omits a key fills it from here; only
 * quickActions is var.
 */
@Serializable
data class UserSettings(
    val timeFormat: TimeFormat = TimeFormat.TWELVE_HOUR,
    var quickActions: List<QuickAction> = defaultQuickActions,
    val robotServerConnectionConfigs: List<RobotServerConnectionConfig> = listOf<RobotServerConnectionConfig>(),
    val currentRobotServerConnectionConfig: RobotServerConnectionConfig? = null,
    val pickupDeliverQuickItems: List<String> = listOf<String>(
        "Iced water",
        "Fork",
        "Spoon",
        "Knife",
        "Napkin",
        "Menu",
        "Straw"
    ),
    val fullScreen: Boolean = false,
    val printerSettings: PrinterSettings = PrinterSettings(),
    val appLanguage: String? = null,
)
