/*
 * Bundles one quick action with its display data, tap handler and filter tags.
 */
package com.lanrorex.userapp.views.home.quickActions

import androidx.compose.ui.graphics.Color
import com.lanrorex.userapp.shared.compose.ui.theme.skyBlue
import com.lanrorex.userapp.shared.models.quickActions.QuickAction
import org.jetbrains.compose.resources.DrawableResource

/**
 * The default background is the first filter other than All: [All, Route] gives purple, while
 * [All] or an empty list gives skyBlue.
 */
data class QuickActionItem(
    val quickAction: QuickAction,
    val icon: DrawableResource? = null,
    val title: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
    val filters: List<QuickActionFilter>,
    val backgroundColor: Color = filters.find { it != QuickActionFilter.All }?.color ?: skyBlue
)
