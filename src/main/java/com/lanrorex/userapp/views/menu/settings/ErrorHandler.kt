package com.lanrorex.userapp.views.menu.settings

/**
 * Forwards client errors to [SettingsViewModel.onError].
 */
val SettingsViewModel.ErrorHandler: ((error: Exception) -> Unit)
    get() = { error ->
        onError(error)
    }
