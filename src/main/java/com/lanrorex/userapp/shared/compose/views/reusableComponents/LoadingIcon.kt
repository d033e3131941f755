/*
 * Draws an indeterminate progress ring whose diameter and stroke both come from one IconSize, so
 * it can take an icon's place without shifting the layout; its colour defaults to the theme's
 * primary colour.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.lanrorex.userapp.shared.compose.ui.theme.IconSize

/**
 * An indeterminate spinner as large as the icon size it stands in for.
 */
@Composable
fun LoadingIcon(
    iconSize: IconSize,
    progressColor: Color = MaterialTheme.colorScheme.primary
) {
    CircularProgressIndicator(
        modifier = Modifier.size(iconSize.size),
        color = progressColor,
        strokeWidth = iconSize.strokeWidth
    )
}
