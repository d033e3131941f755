/*
 * Exposes two pending tasks content previews, each wrapped in its own PreviewCombined function,
 * with the annotation resolved from this same package without an import.
 */
package com.lanrorex.userapp.previews.home

import androidx.compose.runtime.Composable
import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksViewContentPreview
import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksViewContentPreview2

@PreviewCombined
@Composable
fun PendingTasksPreview() {
    PendingTasksViewContentPreview()
}

@PreviewCombined
@Composable
fun PendingTasksPreview2() {
    PendingTasksViewContentPreview2()
}
