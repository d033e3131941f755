/*
 * Draws a Material 3 button with an icon and a text label side by side. The loading flag disables
 * the button, shows a spinner where the icon goes and chooses gray colors. Two previews show the
 * normal state and the loading state.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.IconSize
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.darkGray
import com.lanrorex.userapp.shared.compose.ui.theme.gray
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun ButtonWithIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: DrawableResource,
    text: String,
    backgroundColor: Color,
    loading: Boolean = false,
) {
    val paddingValues = PaddingValues(start = 20.dp, top = 10.dp, end = 25.dp, bottom = 10.dp)

    // Each color depends only on loading: gray and darkGray while loading, otherwise
    // backgroundColor with white content.
    val colors = ButtonDefaults.buttonColors(
        containerColor = if (loading) gray else backgroundColor,
        contentColor = if (loading) darkGray else Color.White,
    )
    // enabled is the inverse of loading, so the button ignores clicks while loading and onClick
    // only fires in the normal state.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = loading.not(),
        colors = colors,
        contentPadding = paddingValues
    ) {
        // Icon and text are centered vertically, with itemStartEndSpacing between them.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing)
        ) {
            // The spinner gets IconSize.SMALL, the same size as the icon, so it fills the same
            // slot the icon uses.
            if (loading) {
                LoadingIcon(IconSize.SMALL, darkGray)
            } else {
                // With a null contentDescription the icon is decorative, and only the Text label
                // describes the button to accessibility services.
                Icon(
                    painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize.SMALL.size)
                )
            }
            Text(text)
        }
    }
}

@Preview
@Composable
fun ButtonWithIconPreview() {
    // Leaves loading at its default of false, so this preview shows the enabled state with the
    // icon.
    ButtonWithIcon(
        onClick = {},
        icon = MaterialSymbols.upgradeFilled,
        text = "My button",
        backgroundColor = darkBlue
    )
}

@Preview
@Composable
fun ButtonWithIconPreview2() {
    // With loading = true, this preview shows the disabled state with the spinner.
    ButtonWithIcon(
        onClick = {},
        icon = MaterialSymbols.upgradeFilled,
        text = "My button",
        backgroundColor = darkBlue,
        loading = true
    )
}
