package com.lanrorex.userapp.views.home.robots

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.lanrorex.userapp.shared.compose.views.reusableComponents.RefreshingIcon

@Suppress("unused")
internal class ComposableSingletonsRobotsView {
    /**
     * Kept in a companion object so one lambda instance is shared rather than rebuilt on every
     * recomposition.
     */
    companion object {
        // Content of the AnimatedVisibility shown while robot data is refreshing.
        val refreshingIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
            RefreshingIcon()
        }
    }
}
