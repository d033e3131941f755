/*
 * Builds the saved-state configuration for the back stack, and the composable that creates an
 * AppNavigator over a remembered, saveable back stack. The back stack from rememberNavBackStack is
 * handed to the navigator as its mutable list, so every push and pop edits the same stack that is
 * saved and restored.
 */
package com.lanrorex.userapp.shared.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.savedstate.serialization.SavedStateConfiguration
import com.lanrorex.userapp.views.home.onboarding.OnboardingView
import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksView
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskView
import com.lanrorex.userapp.views.home.printTasks.PrintTasksView
import com.lanrorex.userapp.views.home.quickActions.QuickActionsView
import com.lanrorex.userapp.views.home.quickActions.views.createPickup.CreatePickupView
import com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems.EditPickupDeliverQuickItemsView
import com.lanrorex.userapp.views.home.robots.RobotsView
import com.lanrorex.userapp.views.home.robots.robotTasks.RobotTasksView
import com.lanrorex.userapp.views.menu.about.AboutView
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsView
import com.lanrorex.userapp.views.menu.settings.SettingsView
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Registers each route class as a polymorphic subclass of NavKey so the back stack, typed as
 * NavKey, can be serialized. A route class missing here cannot be saved with the stack, so each
 * new screen needs an entry.
 */
private val NavBackStackSavedStateConfiguration =
    SavedStateConfiguration {
        serializersModule =
            SerializersModule {
                polymorphic(NavKey::class) {
                    subclass(AboutView::class, AboutView.serializer())
                    subclass(CreatePickupView::class, CreatePickupView.serializer())
                    subclass(
                        EditPickupDeliverQuickItemsView::class,
                        EditPickupDeliverQuickItemsView.serializer(),
                    )
                    subclass(OnboardingView::class, OnboardingView.serializer())
                    subclass(PendingTaskView::class, PendingTaskView.serializer())
                    subclass(PendingTasksView::class, PendingTasksView.serializer())
                    subclass(PrintTasksView::class, PrintTasksView.serializer())
                    subclass(PrinterSettingsView::class, PrinterSettingsView.serializer())
                    subclass(QuickActionsView::class, QuickActionsView.serializer())
                    subclass(RobotTasksView::class, RobotTasksView.serializer())
                    subclass(RobotsView::class, RobotsView.serializer())
                    subclass(SettingsView::class, SettingsView.serializer())
                }
            }
    }

@Composable
fun rememberAppNavigator(startRoute: NavKey = OnboardingView): AppNavigator {
    // The start route seeds the stack only when there is no saved state to restore.
    val backStack = rememberNavBackStack(NavBackStackSavedStateConfiguration, startRoute)

    // Keyed on the back stack instance, so the navigator and its debounce timestamp survive
    // recomposition; a new navigator is made only when the stack object changes.
    return remember(backStack) { AppNavigator(backStack) }
}
