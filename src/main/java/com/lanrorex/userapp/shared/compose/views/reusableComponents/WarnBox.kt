/*
 * Draws a warning panel: a full-width white box with an orange rounded border, holding a warning
 * icon followed by caller content in one row. The slot overload sets orange as the default content
 * color, so text inside turns orange unless given its own color. The string overload just puts a
 * Text into that slot. A preview stacks both forms.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.orange
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun WarnBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The border and background share the same 8.dp rounded shape, so the white fill follows the
    // rounded outline. Padding comes last, so it insets only the row inside the box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(2.dp, orange, RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and the message carries the meaning.
            Icon(
                painter = painterResource(MaterialSymbols.warningAmberOutlined),
                contentDescription = null,
                tint = orange,
            )

            // Only composables inside this provider get orange as their default color. An explicit
            // color passed by the caller still overrides it.
            CompositionLocalProvider(
                LocalContentColor provides orange,
            ) {
                content()
            }
        }
    }
}

@Composable
fun WarnBox(
    message: String,
    modifier: Modifier = Modifier,
) {
    // This Text sets no color, so it turns orange from the provider above.
    WarnBox(modifier = modifier) {
        Text(text = message)
    }
}

@Preview
@Composable
fun WarnBoxPreview() {
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both calls should render the same, which makes it easy to compare the two overloads side
        // by side.
        WarnBox("This is a warning message")
        WarnBox {
            Text(text = "This is a warning message")
        }
    }
}
