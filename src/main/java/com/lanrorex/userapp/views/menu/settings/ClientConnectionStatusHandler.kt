package com.lanrorex.userapp.views.menu.settings

import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum

/**
 * Forwards client connection status changes to [SettingsViewModel.onClientConnectionStatus].
 */
val SettingsViewModel.ClientConnectionStatusHandler: ((status: SSClientConnectionStatusEnum) -> Unit)
    get() = { status ->
        onClientConnectionStatus(status)
    }
