/*
 * Builds the default action list: one visible entry per type except UNKNOWN, in declaration order.
 */
@file:JvmName("QuickActionKt")

package com.lanrorex.userapp.shared.models.quickActions

val defaultQuickActions: List<QuickAction> = QuickActionType.entries
    .filter { it != QuickActionType.UNKNOWN }
    .map { QuickAction(it) }
