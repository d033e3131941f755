/*
 * Immutable screen state for the quick-items editor: editable fields seeded from the user settings
 * when constructed, plus alert flags and a pending delete position, where -1 means none.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import com.lanrorex.userapp.shared.models.AppState

data class EditPickupDeliverQuickItemsState(
    val pickupDeliverQuickItems: List<QuickItemField> = AppState.userSettings.pickupDeliverQuickItems.map { QuickItemField(value = it) },
    val itemCount: Int = pickupDeliverQuickItems.size,
    val showSavingAlert: Boolean = false,
    val errorAlert: String? = null,
    val showDeleteAlert: Boolean = false,
    val itemToDelete: Int = -1,
)
