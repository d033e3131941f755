/*
 * Writes the customer info's description into the given Compose state, so a composable reading
 * that state recomposes with the new text.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import androidx.compose.runtime.MutableState

import com.lanrorex.userapp.shared.models.robot.CustomerInfo

internal suspend fun loadCustomerInfoDescription(
    info: CustomerInfo,
    customerInfoDescription: MutableState<String>,
) {
    customerInfoDescription.value = info.getDescription()
}
