/*
 * Asks the navigator to pop its back stack and returns the Boolean it reports.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import com.lanrorex.userapp.shared.navigation.AppNavigator

private suspend fun saveAndPop(navController: AppNavigator): Boolean {
    return navController.tryPopBackStack()
}
