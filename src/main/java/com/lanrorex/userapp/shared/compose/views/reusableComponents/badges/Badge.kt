/*
 * Draws a full-width colored banner with an optional white icon followed by white text. Badge
 * wraps a Row in a Column; the Column fills the width, paints the background and pads
 * horizontally, and centers the Row within it. The icon comes from at most one source, and with
 * neither source given only the text shows. BadgePreview renders a sample using the painter path.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.orange

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.robot_2_24px_filled

/**
 * background has no default, so every caller must choose a color.
 */
@Composable
fun Badge(
    text: String,
    iconResource: DrawableResource? = null,
    iconPainter: Painter? = null,
    background : Color,

    ) {

    // Because fillMaxWidth and background come before padding, the color spans the full width
    // while the padding only insets the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .padding(horizontal = containerPaddingNormal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The resource icon takes precedence; the painter is only used when no resource is given
            iconResource?.let {
                // Icon returns Unit, so this let yields a non-null value and the elvis branch is
                // skipped whenever iconResource is set.
                Icon(
                    painter = painterResource(iconResource),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = Color.White
                )
            } ?: iconPainter?.let {
                Icon(
                    painter = iconPainter,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = Color.White
                )
            }

            // This 10.dp padding adds to the itemStartEndSpacing gap after the icon.
            Text(
                text = text,
                modifier = Modifier
                    .padding(10.dp),
                color = Color.White
            )
        }

    }

}

@Preview
@Composable
fun BadgePreview() {
    // Passing null for the resource makes the preview exercise the painter branch.
    Badge("Robot is disconnected", null, painterResource(Res.drawable.robot_2_24px_filled), orange)
}
