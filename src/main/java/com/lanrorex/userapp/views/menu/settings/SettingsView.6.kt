package com.lanrorex.userapp.views.menu.settings

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.lanrorex.userapp.shared.compose.views.reusableComponents.InfoBox
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.navigation.AppNavigator
import kotlinx.coroutines.flow.MutableSharedFlow
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.robot_server_info_p1
import belbevex.shared.generated.resources.robot_server_info_p2
import belbevex.shared.generated.resources.robot_server_info_p2_desktop

// Robot server info text with an icon placed inline between its two parts.
@Composable
fun InlineIconText(
    platform: Platform? = Platform.Android
) {
    // Only Desktop gets its own second part; null and every other platform use the default text.
    val part2Resource = if (platform == Platform.Desktop) {
        Res.string.robot_server_info_p2_desktop
    } else {
        Res.string.robot_server_info_p2
    }

    val part2 = stringResource(part2Resource)

    val inlineIconTag = "inlineIcon"

    val textWithInlineIcon = buildAnnotatedString {
        append(stringResource(Res.string.robot_server_info_p1))
        // The tag must equal the key in inlineContent below; that shared string is what puts the
        // icon in this spot between the two text parts.
        appendInlineContent(inlineIconTag, "[icon]")
        append(part2)
    }

    // The placeholder is sized in sp, so the icon's space grows with the user's font scale and
    // stays in line with the text.
    val inlineContent = mapOf(
        inlineIconTag to InlineTextContent(
            Placeholder(
                width = 20.sp,
                height = 20.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // The icon has no content description, so screen readers skip it.
            Icon(
                imageVector = Icons.Default.Computer,
                contentDescription = null
            )
        }
    )

    InfoBox {
        Text(
            text = textWithInlineIcon,
            inlineContent = inlineContent
        )
    }
}

@Preview
@Composable
fun SettingsViewContentPreview() {
    MaterialTheme {
        // The arguments are positional, so they must follow SettingsViewContent's parameter order.
        // The empty lambdas and unused flows let the preview render without real handlers.
        SettingsViewContent(
            AppNavigator(),
            SettingsState(),
            MutableSharedFlow(),
            {},
            {},
            {},
            MutableSharedFlow(),
            {},
            {},
            {},
            MutableSharedFlow(),
            {},
            MutableSharedFlow(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
