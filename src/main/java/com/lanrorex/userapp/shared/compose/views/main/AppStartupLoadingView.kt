/*
 * Draws a full-screen startup view: an image centered above a white loading indicator on a fixed
 * background color. It takes no parameters and keeps no state, so callers decide when to show or
 * remove it.
 */
package com.lanrorex.userapp.shared.compose.views.main

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

import com.lanrorex.userapp.shared.compose.ui.theme.IconSize
import com.lanrorex.userapp.shared.compose.views.reusableComponents.LoadingIcon

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.order_monitor

/**
 * Kept private, so this color is used only by this view and is not part of the shared theme
 * palette.
 */
private val SplashBackground = Color(0xFFFFB377)

@Composable
fun AppStartupLoadingView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SplashBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null contentDescription, accessibility services skip the image; Fit scales it to
        // fit inside the 200 dp box and keeps its aspect ratio.
        Image(
            painter = painterResource(Res.drawable.order_monitor),
            contentDescription = null,
            modifier = Modifier.size(200.dp),
            contentScale = ContentScale.Fit,
        )
        // Column stacks this below the image, and Arrangement.Center centers the two together
        // vertically.
        LoadingIcon(
            iconSize = IconSize.MEDIUM,
            progressColor = Color.White,
        )
    }
}
