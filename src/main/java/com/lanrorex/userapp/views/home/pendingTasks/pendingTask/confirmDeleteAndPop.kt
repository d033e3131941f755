/*
 * Runs the delete confirmation, then pops the back stack on the main context, logging any failure
 * from either step as a warning rather than rethrowing it.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.utility.Utility

import io.github.aakira.napier.Napier

import kotlinx.coroutines.withContext

internal suspend fun confirmDeleteAndPop(
    confirmDeleteAlert: suspend () -> Unit,
    navController: AppNavigator,
) {
    try {
        confirmDeleteAlert()
        // Reached only if the alert returns normally, and the Boolean result of the pop is
        // discarded.
        withContext(Utility.CoroutineContextProvider.main) {
            tryPopBackStackOnMain(navController)
        }
    } catch (e: Exception) {
        Napier.w("confirmDeleteAlert / popBackStack failed", e)
    }
}
