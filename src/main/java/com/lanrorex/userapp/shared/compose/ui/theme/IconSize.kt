/*
 * Five preset icon sizes, each pairing an outer size with a stroke width, both in dp.
 */
package com.lanrorex.userapp.shared.compose.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconSize(val size: Dp, val strokeWidth: Dp) {
    SMALL(24.dp,2.dp),
    SMALL_MEDIUM(32.dp,2.dp),
    MEDIUM(40.dp,3.dp),
    MEDIUM_LARGE(50.dp,3.dp),
    LARGE(80.dp,4.dp)
}
