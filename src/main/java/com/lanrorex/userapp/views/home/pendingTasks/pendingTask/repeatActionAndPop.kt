/*
 * Runs the repeat action, then pops the back stack on the main context, logging any exception from
 * either step as a warning.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.utility.Utility

import io.github.aakira.napier.Napier

import kotlinx.coroutines.withContext

internal suspend fun repeatActionAndPop(
    onRepeatAction: suspend () -> Unit,
    navController: AppNavigator,
) {
    try {
        onRepeatAction()
        // Not reached if the action throws.
        withContext(Utility.CoroutineContextProvider.main) {
            tryPopBackStackAfterRepeat(navController)
        }
    } catch (e: Exception) {
        Napier.w("onRepeatAction / popBackStack failed", e)
    }
}
