package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.next
import belbevex.shared.generated.resources.standby_wait_time

/**
 * Fixed black, so the text stays black regardless of the theme's content color.
 */
@Composable
fun standbyTimeWaitText() {
    Text(text = stringResource(Res.string.standby_wait_time), color = Color.Black)
}

/**
 * The RowScope receiver keeps this label inside Row content, and its color is inherited from the
 * surrounding content.
 */
@Composable
fun RowScope.standbyTimeNextButtonText() {
    Text(text = stringResource(Res.string.next))
}

@Composable
fun RowScope.standbyTimeCancelButtonText() {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
}
