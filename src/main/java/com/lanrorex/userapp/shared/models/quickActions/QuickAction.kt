/*
 * Serializable quick action: a type plus a visibility flag that defaults to visible.
 */
package com.lanrorex.userapp.shared.models.quickActions

import kotlinx.serialization.Serializable

@Serializable
data class QuickAction(
    val type: QuickActionType,
    val visible: Boolean = true
)
