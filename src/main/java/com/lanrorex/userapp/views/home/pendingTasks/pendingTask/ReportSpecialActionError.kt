/*
 * Shows a special-action failure to the user as a snackbar error.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

internal suspend fun PendingTaskViewModel.reportSpecialActionError(error: Exception) {
    showSnackbarError(error)
}
