package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.next
import belbevex.shared.generated.resources.route_extras

/**
 * Fixed black ignores the theme's content color, unlike the next-button label.
 */
@Composable
fun routeExtrasText() {
    Text(text = stringResource(Res.string.route_extras), color = Color.Black)
}

@Composable
fun RowScope.routeExtrasNextButtonText() {
    Text(text = stringResource(Res.string.next))
}

/**
 * Gray sets cancel apart from the next label, which uses the inherited color.
 */
@Composable
fun RowScope.routeExtrasCancelButtonText() {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
}
