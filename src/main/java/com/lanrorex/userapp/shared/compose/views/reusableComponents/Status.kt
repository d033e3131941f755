/*
 * Draws white text on a pill-shaped badge filled with the given background colour.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Status(
    text: String,
    background: Color
) {
    // Compose clamps corner radii to half the shorter side, so 80.dp gives fully round ends for
    // badges up to 160.dp tall; clip comes before background so the fill takes that shape.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(80.dp))
            .background(background)
            .padding(horizontal = 15.dp, vertical = 5.dp)
    ) {
        Text(
            text = text,
            color = Color.White
        )
    }
}
