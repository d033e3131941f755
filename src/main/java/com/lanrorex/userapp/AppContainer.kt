package com.lanrorex.userapp

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable


/**
 * The app's root UI, set by MainActivity: the theme around the root content.
 */
@Composable
fun AppContainer() {
    MaterialTheme {
        AppContent()
    }
}

/**
 * Root content: the app's root composable (ComposableSingletonsAppKt) waits for startup, then builds the tab bar,
 * navigation stack, banners and dialogs, and wires app-wide requests to navigation.
 */
@Composable
private fun AppContent() = ComposableSingletonsAppKt.rootContent()
