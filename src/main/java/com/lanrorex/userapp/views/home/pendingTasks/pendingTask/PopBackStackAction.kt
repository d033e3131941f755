/*
 * Switches to the main coroutine context to pop the navigator's back stack and returns
 * tryPopBackStack's Boolean result, which acknowledgeAndPopBackStack ignores.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.utility.Utility

import kotlinx.coroutines.withContext

internal suspend fun popBackStackAction(
    navController: AppNavigator
): Boolean = withContext(Utility.CoroutineContextProvider.main) { navController.tryPopBackStack() }
