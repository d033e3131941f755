package com.lanrorex.userapp.previews.home.robotTasks.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
internal fun RobotTasksReorderableListPreview() {
    // The view-side preview of the same name, not this function.
    com.lanrorex.userapp.views.home.robots.robotTasks.components.RobotTasksReorderableListPreview()
}

@Preview(showBackground = true)
@Composable
internal fun RobotTasksReorderableListPreview2() {
    // The view-side preview of the same name, not this function.
    com.lanrorex.userapp.views.home.robots.robotTasks.components.RobotTasksReorderableListPreview2()
}
