/*
 * Runs a loop that ticks every 100 ms for as long as the calling scope is active. Each tick
 * refreshes the current time and updates the milliseconds left until the task may start.
 */
package com.lanrorex.userapp.views.home.robots.robotTasks.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.msUntil
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.runStartCountdown(currentDate: MutableState<Instant>, msToStart: MutableState<Long>, canStartAt: State<Instant>) {
  while (isActive) {
    delay(100)
    currentDate.value = Utility.getCurrentInstant()
    // The remaining time is recomputed only while it is still positive. Once a tick brings it to
    // zero or below, later ticks leave it unchanged, so the countdown stops even though the
    // current time keeps updating.
    if (msToStart.value > 0) msToStart.value = currentDate.value.msUntil(canStartAt.value)
  }
}
