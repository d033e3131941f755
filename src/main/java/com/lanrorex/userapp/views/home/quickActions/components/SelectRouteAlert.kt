package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.route

/**
 * Fixed black ignores the theme's content color.
 */
@Composable
fun selectRouteText() {
    Text(text = stringResource(Res.string.route), color = Color.Black)
}

/**
 * Only a cancel label here. RowScope confines it to Row content such as a button.
 */
@Composable
fun RowScope.selectRouteCancelButtonText() {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
}
