/*
 * Sets only locationAlertTitle in the view model state, copying every other field. It falls back
 * to the localized location string when the given title is blank.
 */
package com.lanrorex.userapp.views.home.quickActions

import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.location

internal class ShowLocationAlertAction(
    private val locationAlertTitle: String,
    private val model: QuickActionsViewModel
) {
    suspend fun run() {
        val title = locationAlertTitle.ifBlank { getString(Res.string.location) }
        model.state.value = model.state.value.copy(locationAlertTitle = title)
    }
}
