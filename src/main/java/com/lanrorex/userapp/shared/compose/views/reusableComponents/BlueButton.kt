/*
 * Draws a filled Material 3 button in the theme's dark blue, showing a fixed edit icon beside the
 * caller's label, plus a design-time preview.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import org.jetbrains.compose.resources.painterResource

@Composable
fun BlueButton(text: String, onClick: () -> Unit) {
    // onClick is passed through unchanged; only the container color is overridden, so content
    // color, shape and padding keep the ButtonDefaults values.
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = darkBlue
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription leaves the label Text as the only spoken content, and
            // every caller gets this same icon whatever the text says.
            Icon(painter = painterResource(MaterialSymbols.editFilled), contentDescription = null)
            Text(text)
        }
    }

}

@Preview
@Composable
fun BlueButtonPreview() {
    // The empty lambda is enough here because clicks in a preview have nothing to trigger.
    BlueButton("Select a destination", {})
}
