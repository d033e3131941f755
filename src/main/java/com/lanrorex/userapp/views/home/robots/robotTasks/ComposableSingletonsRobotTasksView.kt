/*
 * Holds one reusable composable lambda that draws the refresh icon inside an AnimatedVisibility
 * block, which the tasks screen calls while data refreshes.
 */
package com.lanrorex.userapp.views.home.robots.robotTasks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.lanrorex.userapp.shared.compose.views.reusableComponents.RefreshingIcon

internal object ComposableSingletonsRobotTasksViewKt {
  // Content of the animated refresh indicator
  internal val refreshingIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    RefreshingIcon()
  }
}
