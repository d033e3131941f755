/*
 * Empty composable, so this platform shows no warning box.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import androidx.compose.runtime.Composable

@Composable
fun PlatformSpecificWarnBox() {
}
