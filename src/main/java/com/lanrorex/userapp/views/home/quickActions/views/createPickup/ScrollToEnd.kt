/*
 * Animates the scroll state to its current maxValue, suspending until the animation finishes.
 */
package com.lanrorex.userapp.views.home.quickActions.views.createPickup

import androidx.compose.foundation.ScrollState

internal class ScrollToEnd(
    private val scrollState: ScrollState,
) {
    suspend operator fun invoke() {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
