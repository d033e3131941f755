/*
 * Refreshes a Compose text state with the formatted current instant every second until the scope
 * is cancelled.
 */
package com.lanrorex.userapp.shared.compose.views.main

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.humanReadable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.updateCurrentTime(currentTime: MutableState<String>) {
    while (isActive) {
        // The value is set before the first delay, so the text appears at once.
        currentTime.value = Utility.currentInstant.humanReadable(true)
        delay(1000)
    }
}
