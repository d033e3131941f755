/*
 * Shows a full-width, tappable strip that slides in and out with the updateAvailable flag, holding
 * an update icon, a message and a bold action label in white on dark blue. It keeps no state of
 * its own, so hiding it after a tap is up to the caller that flips updateAvailable.
 */
package com.lanrorex.userapp.shared.compose.views.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.update_available_banner
import belbevex.shared.generated.resources.update_available_banner_action

/**
 * A strip above every screen while an update is available; a tap anywhere on it runs onClick.
 * It draws under the status bar and pads itself by that inset, so the screens below need not.
 */
@Composable
fun UpdateAvailableBanner(
    updateAvailable: Boolean,
    onClick: () -> Unit
) {
    // A change of updateAvailable expands or shrinks the strip's height instead of popping it in,
    // so the content below slides rather than jumps.
    AnimatedVisibility(
        visible = updateAvailable,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        // Modifier order matters: background and clickable come before the status-bar inset
        // padding, so the blue fill and the tap target also cover the inset area; moving them
        // after it would leave that area uncoloured and untappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(darkBlue)
                .clickable(onClick = onClick)
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(horizontal = containerPaddingNormal, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No description, because the text beside it already says the same to screen readers.
            Icon(
                painter = painterResource(MaterialSymbols.updateFilled),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
            // The weight takes all the width left after the icon and the action label, which
            // pushes the label to the end.
            Text(
                text = stringResource(Res.string.update_available_banner),
                modifier = Modifier.weight(1f),
                color = Color.White
            )
            Text(
                text = stringResource(Res.string.update_available_banner_action),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
