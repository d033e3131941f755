/*
 * Renders an informational callout: a full-width white box with a rounded sky-blue border, an info
 * icon at the top left and caller-supplied content beside it. The slot overload builds the frame
 * and tints its content, the string overload wraps a message in a Text and delegates to it, and
 * the preview shows both forms.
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
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.skyBlue
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * The content lambda runs inside a Column, so several composables stack vertically; Text calls
 * without their own color take sky blue from LocalContentColor.
 */
@Composable
fun InfoBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(2.dp, skyBlue, RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(MaterialSymbols.infoOutlined),
                contentDescription = null,
                modifier = Modifier.padding(top = 2.dp),
                tint = skyBlue
            )

            // Only the content is inside this provider; the icon gets the same blue from its
            // explicit tint.
            CompositionLocalProvider(LocalContentColor provides skyBlue) {
                // weight(1f) gives the column the width left after the icon and spacing, so long
                // text wraps inside the border.
                Column (
                    modifier = Modifier.weight(1f)
                ) {
                    content()
                }
            }
        }
    }
}

@Composable
fun InfoBox(
    message: String,
    modifier: Modifier = Modifier,
) {
    InfoBox(
        modifier = modifier,
        content = {
            Text(text = message)
        },
    )
}

@Composable
@Preview
fun InfoBoxPreview() {
    Column(
        modifier = Modifier.background(Color.White)
    ) {
        InfoBox("This is an info message")
        // These four Text calls render as four stacked lines, not one inline sentence.
        InfoBox {
            Text("This is an info ")
            Text("message ", fontWeight = FontWeight.Bold)
            Text("with ")
            Text("formatting")
        }
    }
}
