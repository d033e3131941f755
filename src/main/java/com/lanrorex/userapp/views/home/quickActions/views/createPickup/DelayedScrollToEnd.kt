/*
 * Waits 100 ms, then switches to the main context and animates the given scroll state to its end
 * through ScrollToEnd.
 */
package com.lanrorex.userapp.views.home.quickActions.views.createPickup

import androidx.compose.foundation.ScrollState
import com.lanrorex.userapp.shared.utility.Utility
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class DelayedScrollToEnd(
    private val scrollState: ScrollState,
) {
    suspend operator fun invoke() {
        delay(100)
        withContext(Utility.CoroutineContextProvider.main) {
            ScrollToEnd(scrollState)()
        }
    }
}
