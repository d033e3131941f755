/*
 * Wraps the navigator's tryPopBackStack as a suspend call and returns the Boolean that call
 * reports.
 */
package com.lanrorex.userapp.views.home.quickActions

import com.lanrorex.userapp.shared.navigation.AppNavigator

internal class PopBackStackAction(private val navController: AppNavigator) {
    suspend operator fun invoke(): Boolean =
        navController.tryPopBackStack()
}
