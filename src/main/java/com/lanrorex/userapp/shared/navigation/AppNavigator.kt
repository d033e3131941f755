/*
 * Wraps a mutable list of navigation keys as a back stack, where the last element is the visible
 * screen. navigate pushes onto it or resets it, and pops remove from the end. Back pops are
 * debounced against the time of the previous pop, which is read through the injected clock
 * function. popUntil reuses the pop method with the debounce turned off.
 */
package com.lanrorex.userapp.shared.navigation

import androidx.navigation3.runtime.NavKey
import io.github.aakira.napier.Napier
import io.sentry.kotlin.multiplatform.Sentry
import kotlin.time.Clock

class AppNavigator(
    private val backStack: MutableList<NavKey>,
    private val nowMillis: () -> Long = { Clock.System.now().toEpochMilliseconds() },
) {
    // Starts at construction time, so a debounced pop within 600 ms of creating the navigator is
    // ignored. Undebounced pops from popUntil also update it.
    private var lastBackStackTimeMs = nowMillis()

    val entries: List<NavKey>
        get() = backStack

    val currentKey: NavKey?
        get() = backStack.lastOrNull()

    val canGoBack: Boolean
        get() = backStack.size > 1

    fun navigate(route: NavKey, clearBackStack: Boolean = false) {
        Napier.i("Navigating from: $currentKey to: $route")
        try {
            if (clearBackStack) {
                backStack.clear()
                backStack.add(route)
                return
            }

            // Skips only a repeat of the top entry; a route that is already deeper in the stack is
            // pushed again.
            if (currentKey != route) {
                backStack.add(route)
            }
        } catch (exception: Exception) {
            Napier.e("Failed to navigate from: $currentKey to: $route", exception)
            Sentry.captureException(exception)
        }
    }

    fun tryPopBackStack(shouldDebounce: Boolean = true): Boolean {
        Napier.i("currentDestinationRoute: $currentKey")
        if (!canGoBack) return false

        val currentTimeMs = nowMillis()
        val timeSinceLastBackStackMs = currentTimeMs - lastBackStackTimeMs
        // Example: the last pop at 1000 ms and the next at 1400 ms gives 400 < 600, so the pop is
        // dropped without moving the timestamp.
        if (shouldDebounce && timeSinceLastBackStackMs < BackDebounceMs) {
            Napier.w("Backstack operation too quick, ignoring.")
            return false
        }

        lastBackStackTimeMs = currentTimeMs
        return try { backStack.removeLastOrNull() != null } catch (_: Exception) { false }
    }

    fun popUntil(predicate: (NavKey) -> Boolean): Boolean {
        if (entries.isEmpty()) return false
        if (entries.any(predicate)) {
            // Pops until the top matches. Because canGoBack stops at the root, a lone root is then
            // tested by the return below.
            while (canGoBack) {
                if (currentKey != null && predicate(currentKey!!)) return true
                tryPopBackStack(shouldDebounce = false)
            }
            return currentKey?.let(predicate) ?: false
        }

        return false
    }

    companion object {
        private const val BackDebounceMs = 600L
    }
}
