/*
 * Stores the translation mode's label in the given Compose state holder.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import androidx.compose.runtime.MutableState

internal suspend fun loadModeLabel(mode: TranslationMode, modeLabel: MutableState<String>) {
    modeLabel.value = mode.getLabel()
}
