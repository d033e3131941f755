/*
 * Loads the cannot-be-blank string resource into the given mutable state, so anything reading that
 * state shows the error text.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import androidx.compose.runtime.MutableState
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cannot_be_blank

internal suspend fun setBlankErrorText(blankErrorTxt: MutableState<String>) {
    // getString suspends while the resource loads, which is why this function is suspend.
    blankErrorTxt.value = getString(Res.string.cannot_be_blank)
}
