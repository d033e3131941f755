package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.count_text_field
import belbevex.shared.generated.resources.next

/**
 * No color is passed, so the text takes the surrounding content color.
 */
@Composable
fun customerInfoCountTextField() {
    Text(text = stringResource(Res.string.count_text_field))
}

/**
 * The RowScope receiver means this only compiles inside Row content, such as a button's content
 * slot.
 */
@Composable
fun RowScope.customerInfoNextButtonText() {
    Text(text = stringResource(Res.string.next))
}

@Composable
fun RowScope.customerInfoCancelButtonText() {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
}
