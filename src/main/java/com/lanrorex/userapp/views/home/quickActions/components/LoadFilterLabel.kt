/*
 * Asks a filter tab for its label and stores it in Compose state.
 */
package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.views.home.quickActions.QuickActionFilter

suspend fun loadFilterLabel(
    tab: QuickActionFilter,
    labelState: MutableState<String>
    ) {
    val label = tab.getLabel()
    // Writing the state makes composables that read it recompose.
    labelState.value = label
}
