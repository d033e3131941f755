/*
 * One editable quick-item row: a random id for matching rows across edits, its text, and an
 * optional error.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import com.lanrorex.userapp.shared.utility.Utility

data class QuickItemField(
    val id: Long = Utility.generateRandomNumber(),
    val value: String = "",
    val error: String? = null
)
