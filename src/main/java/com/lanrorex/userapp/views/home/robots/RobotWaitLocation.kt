/*
 * Polls a robot's default and temporary wait locations and writes a localized description into a
 * Compose MutableState, so any UI reading that state shows a live expiry countdown.
 */
package com.lanrorex.userapp.views.home.robots

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.models.robot.Robot
import com.lanrorex.userapp.shared.utility.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.current_wait_location
import belbevex.shared.generated.resources.temporary_wait_location_will_expire_in
import belbevex.shared.generated.resources.unknown

// Refreshes the wait location text every 100 ms while the scope is active.
private suspend fun CoroutineScope.observeWaitLocation(
    robot: Robot,
    waitLocationTxt: MutableState<String>
) {
    while (isActive) {
        // Falls back to the localized unknown text when the robot has no default location.
        val locationName = robot.defaultLocation?.name ?: getString(Res.string.unknown)
        var waitLocation = getString(Res.string.current_wait_location, locationName)

        robot.temporaryDefaultLocation?.let {
            val currentDateTime = Utility.currentInstant
            // Only an unexpired temporary location adds the action intent and countdown; an
            // expired one leaves just the default text.
            if (it.expiresAt > currentDateTime) {
                waitLocation += ". Action intent: ${it.actionIntent}"

                // Whole-second difference, e.g. expiry at 15.2 s and now at 10.8 s gives 15 - 10 =
                // 5.
                val seconds = it.expiresAt.epochSeconds - currentDateTime.epochSeconds

                // A sub-second remainder such as 10.7 against 10.3 gives 0, so the countdown is
                // left off.
                if (seconds > 0)
                    waitLocation += getString(
                        Res.string.temporary_wait_location_will_expire_in,
                        Utility.secondsToHoursMinutesSeconds(seconds)
                    )
            }
        }

        waitLocationTxt.value = waitLocation
        delay(100)
    }
}
