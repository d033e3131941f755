/*
 * Collects Unit events and, for each one, navigates to CreatePickupView with the id of the pending
 * task in the given state, or null when that state holds no pending task.
 */
package com.lanrorex.userapp.views.home.quickActions

import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.views.home.quickActions.views.createPickup.CreatePickupView
import kotlinx.coroutines.flow.FlowCollector

internal class CreatePickupCollector(
    private val navController: AppNavigator,
    private val state: QuickActionsState
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        navController.navigate(CreatePickupView(state.pendingTask?.id))
    }
}
