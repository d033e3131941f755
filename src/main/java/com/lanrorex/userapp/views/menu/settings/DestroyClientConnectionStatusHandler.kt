package com.lanrorex.userapp.views.menu.settings

import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum

/**
 * Forwards client connection status changes to [SettingsViewModel.onClientConnectionStatus].
 */
val SettingsViewModel.DestroyClientConnectionStatusHandler: ((clientStatus: SSClientConnectionStatusEnum) -> Unit)
    get() = { status ->
        onClientConnectionStatus(status)
    }
