/*
 * Passes each pending notification click to the view model, then clears the pending click in
 * AppState.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.AppState
import kotlinx.coroutines.flow.FlowCollector

class NotificationClickCollector(private val viewModel: AppViewModel) : FlowCollector<Map<String, Any>?> {
    override suspend fun emit(value: Map<String, Any>?) {
        // A null value means no click is pending; clearing below emits exactly this.
        if (value == null) return
        try {
            viewModel.handleNotificationClick(value)
        } finally {
            AppState.pendingNotificationClick.value = null
        }
    }
}
