/*
 * Forwards to tryPopBackStack; its shown caller runs it inside the main coroutine context.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.userapp.shared.navigation.AppNavigator

internal suspend fun tryPopBackStackOnMain(navController: AppNavigator): Boolean {
    return navController.tryPopBackStack()
}
