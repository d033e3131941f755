package com.lanrorex.userapp.views.menu.settings

import com.lanrorex.userapp.shared.utility.openAppLanguageSettings

/**
 * A single shared object usable anywhere a () -> Unit callback is expected.
 */
private object OpenAppLanguageSettings : () -> Unit {
    override fun invoke() {
        openAppLanguageSettings()
    }
}

// Off Desktop the language follows the system's per-app language, so the button opens those settings.
fun fullScreenHelpAction() = OpenAppLanguageSettings()
