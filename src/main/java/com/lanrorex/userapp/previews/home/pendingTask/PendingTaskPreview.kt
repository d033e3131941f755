/*
 * Wraps the single pending task content preview in PreviewCombined, imported here because this
 * file sits in a subpackage.
 */
package com.lanrorex.userapp.previews.home.pendingTask

import androidx.compose.runtime.Composable
import com.lanrorex.userapp.previews.home.PreviewCombined
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskViewContentPreview

@PreviewCombined
@Composable
fun PendingTaskPreview() {
    PendingTaskViewContentPreview()
}
