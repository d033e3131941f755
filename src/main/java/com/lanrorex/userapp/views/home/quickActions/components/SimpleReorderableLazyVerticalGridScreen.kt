package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.runtime.Composable

// Empty content slot; renders nothing.
@Composable
fun reorderPlaceholderOne() {
}

// Empty content slot; renders nothing.
@Composable
fun reorderPlaceholderTwo() {
}
