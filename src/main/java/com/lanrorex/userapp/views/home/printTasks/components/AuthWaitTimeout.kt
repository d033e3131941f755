/*
 * Clears the flag, then raises it after ten seconds unless cancelled during the delay.
 */
package com.lanrorex.userapp.views.home.printTasks.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun authWaitTimeout(authWaitTimedOut: MutableState<Boolean>) {
    authWaitTimedOut.value = false
    delay(10_000)
    authWaitTimedOut.value = true
}
