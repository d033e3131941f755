/*
 * Bundles what the quick actions screen shows into one immutable value; every field has a default,
 * so a bare constructor call gives empty lists, no pending task and every alert flag off.
 */
package com.lanrorex.userapp.views.home.quickActions

import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.robot.CustomerInfo

/**
 * As a data class, updates go through copy with only the changed fields named, and equality
 * compares field by field. Messages such as successAlertMsg and errorAlert are null when there is
 * nothing to show. initialSelectedFilter starts at QuickActionFilter.All.
 */
data class QuickActionsState(
    val pendingTask: PendingTask? = null,
    val locations: List<Location> = listOf(),
    val routes: List<Route> = listOf(),
    val showCustomerInfoAlert: Boolean = false,
    val showLocationAlert: Boolean = false,
    val showSelectRouteAlert: Boolean = false,
    val showSavingAlert: Boolean = false,
    val successAlertMsg: String? = null,
    val errorAlert: String? = null,
    val showKeyboardInputAlert: Boolean = false,
    val manualInputAlertTitle: String = "",
    val isManualInputRequired: Boolean = false,
    val showRouteExtrasAlert: Boolean = false,
    val canGoToEntrance: Boolean = false,
    val locationAlertTitle: String = "",
    val quickActionItems: List<QuickActionItem> = listOf(),
    val editing: Boolean = false,
    val showHidden: Boolean = false,

    // internal data
    val initialCustomerInfo: CustomerInfo? = null,
    val initialManualInputAlertText: String? = null,
    val goToPendingTasksView: Boolean = false,
    val shouldGoBack: Boolean = false,
    val taskActionIntent: ActionIntent? = null,
    val showStandbyTimeAlert: Boolean = false,
    val confirmItemName: String? = null,
    val showConfirmSendRequestAlert: Boolean = false,
    val initialSelectedFilter: QuickActionFilter = QuickActionFilter.All,
    val highlightLocations: List<Location> = listOf(),
)
