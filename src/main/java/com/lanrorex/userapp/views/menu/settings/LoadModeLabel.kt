/*
 * Suspends to resolve a time format's label, then stores it in the given Compose state.
 */
package com.lanrorex.userapp.views.menu.settings

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.models.TimeFormat

private suspend fun loadModeLabel(
    mode: TimeFormat,
    modeLabel: MutableState<String>,
) {
    val label = mode.getLabel()
    modeLabel.value = label
}
