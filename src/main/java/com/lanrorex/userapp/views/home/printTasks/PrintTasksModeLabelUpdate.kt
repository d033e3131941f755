package com.lanrorex.userapp.views.home.printTasks

import androidx.compose.runtime.MutableState

/** Load [mode]'s label into [modeLabel]. */
private suspend fun updateModeLabel(mode: PrintTasksMode, modeLabel: MutableState<String>) {
    // The label changes only after getLabel returns on the caller's coroutine.
    modeLabel.value = mode.getLabel()
}
