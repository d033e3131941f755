/*
 * Delegates to the navigator's tryPopBackStack and passes its Boolean result straight back.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.userapp.shared.navigation.AppNavigator

internal suspend fun tryPopBackStackAfterRepeat(navController: AppNavigator): Boolean {
    return navController.tryPopBackStack()
}
