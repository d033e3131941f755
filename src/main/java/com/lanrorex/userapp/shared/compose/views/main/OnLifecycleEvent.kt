/*
 * Passes the host lifecycle owner's events on to a view model. An observer added inside a
 * disposable effect forwards resume and pause events. It is removed when the composable leaves the
 * composition or the lifecycle object changes.
 */
package com.lanrorex.userapp.shared.compose.views.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun OnLifecycleEvent(viewModel: ViewModelWithLifecycle) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The effect is keyed on lifecycle, so a new owner disposes the old observer before a new one
    // is registered.
    DisposableEffect(lifecycle) {
        // addObserver replays events up to the current state, so a screen that is already resumed
        // gets onResume right away.
        val observer = LifecycleEventObserver { _, event ->

            when (event) {
                // Only resume and pause are forwarded. Every other event falls through to the
                // empty branch.
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.onResume()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    viewModel.onPause()
                }

                else -> {
                }
            }
        }

        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
