package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable

/**
 * Serializable so the navigation back stack can save and restore this destination.
 */
@Serializable
data object EditPickupDeliverQuickItemsView: NavKey
