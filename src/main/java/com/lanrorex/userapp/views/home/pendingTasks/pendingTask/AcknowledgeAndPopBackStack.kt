/*
 * Acknowledges the task, then pops the back stack; if acknowledging throws, the pop is skipped and
 * the error is only logged.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.userapp.shared.navigation.AppNavigator

import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun acknowledgeAndPopBackStack(
    acknowledgePendingTask: suspend () -> Unit,
    navController: AppNavigator
) {
    try {
        acknowledgePendingTask()
        popBackStackAction(navController)
    } catch (cancellation: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being swallowed by the
        // catch below.
        throw cancellation
    } catch (error: Exception) {
        Napier.w("acknowledgePendingTask / popBackStack failed", error)
    }
}
