/*
 * Bundles a scope, a suspending save callback and a navigator into a no-argument function that
 * calls save with them.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import com.lanrorex.userapp.shared.navigation.AppNavigator
import kotlinx.coroutines.CoroutineScope

private class SaveAction(private val coroutineScope: CoroutineScope, private val onSave: suspend () -> Unit, private val navController: AppNavigator) : () -> Unit {
    override fun invoke() = save(coroutineScope, onSave, navController)
}
