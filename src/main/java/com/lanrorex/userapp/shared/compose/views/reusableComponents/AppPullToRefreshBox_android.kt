package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.runtime.Composable

/** Android: shows the content as-is. */
@Composable
internal fun WithoutPlatformOverscroll(content: @Composable () -> Unit) {
    // Adds no layout or modifier around the content.
    content()
}
