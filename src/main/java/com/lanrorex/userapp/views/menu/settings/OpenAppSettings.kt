package com.lanrorex.userapp.views.menu.settings

import com.lanrorex.userapp.shared.utility.openAppSettings

/**
 * A single shared object usable anywhere a () -> Unit callback is expected.
 */
private object OpenAppSettings : () -> Unit {
    override fun invoke() {
        openAppSettings()
    }
}

// The Desktop notifications button opens the app's system settings.
fun desktopNotificationAction() = OpenAppSettings()
