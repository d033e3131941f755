package com.lanrorex.userapp.views.menu.settings

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.Language
import com.lanrorex.userapp.shared.utility.setAppLocale

/**
 * A null language stores a null code and passes an empty tag (system default) to setAppLocale.
 */
suspend fun SettingsViewModel.appLanguageSelectedAction(language: Language?) {
    val userSettings = AppState.getUserSettings()
    val updatedSettings = userSettings.copy(
        appLanguage = language?.shortCode
    )
    utilityService.saveUserSettings(userSettings = updatedSettings)

    setAppLocale(language?.shortCode ?: "")
}
