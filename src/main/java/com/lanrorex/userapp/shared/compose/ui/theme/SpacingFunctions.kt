package com.lanrorex.userapp.shared.compose.ui.theme

import androidx.compose.ui.unit.Dp

// Function forms of the spacings, as the settings screen calls them.
fun getItemTopBottomSpacing(): Dp = ItemTopBottomSpacing

fun getItemStartEndSpacing(): Dp = ItemStartEndSpacing
