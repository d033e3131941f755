/*
 * Describes one tab-bar entry: its label, navigation target, optional selected and unselected
 * icons, and a badge count that defaults to zero.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.navigation3.runtime.NavKey
import org.jetbrains.compose.resources.DrawableResource

data class TabBarItem(
    val title: String,
    val destination: NavKey,
    val selectedIcon: DrawableResource?=null,
    val unselectedIcon: DrawableResource?=null,
    val badgeAmount: Int = 0
)
