/*
 * Saves the full-screen flag to the user settings, copying the current settings so that their
 * other fields are kept.
 */
package com.lanrorex.userapp.views.menu.settings

import com.lanrorex.userapp.shared.models.AppState

suspend fun SettingsViewModel.fullScreenAction(fullScreen: Boolean) {
    val userSettings = AppState.getUserSettings()
    val updatedSettings = userSettings.copy(
        fullScreen = fullScreen,
    )
    utilityService.saveUserSettings(userSettings = updatedSettings)
}
