package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Vector icons the components draw that are not among the MaterialSymbols drawables.
 */
object AppIcon {
    val ChevronLeft: ImageVector get() = Icons.Filled.ChevronLeft
}
