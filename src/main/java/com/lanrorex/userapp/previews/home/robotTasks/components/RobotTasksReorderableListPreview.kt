package com.lanrorex.userapp.previews.home.robotTasks.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
internal fun RobotTasksReorderableListPreview() {
    RobotTasksReorderableListPreview()
}

@Preview(showBackground = true)
@Composable
internal fun RobotTasksReorderableListPreview2() {
    RobotTasksReorderableListPreview2()
}
