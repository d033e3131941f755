/*
 * Renders the robot tasks content preview under PreviewCombined, imported explicitly because this
 * file's package differs.
 */
package com.lanrorex.userapp.previews.home.robotTasks

import androidx.compose.runtime.Composable
import com.lanrorex.userapp.previews.home.PreviewCombined
import com.lanrorex.userapp.views.home.robots.robotTasks.RobotTasksViewContentPreview

@PreviewCombined
@Composable
fun RobotTasksPreview() {
    RobotTasksViewContentPreview()
}
