package com.lanrorex.userapp.views.menu.printerSettings

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Navigation key with no arguments, serializable so back stacks can store it.
 */
@Serializable
data object PrinterSettingsView: NavKey
