/*
 * Shows one toast at a time and holds at most one waiting. enqueue returns the toast to display
 * now or null, and onDismissed returns the waiting toast once the active one closes.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import com.dokar.sonner.Toast

internal class SingleSlotToastQueue {
    private var activeToastId: Any? = null
    private var pendingToast: Toast? = null

    fun enqueue(toast: Toast): Toast? {
        return when (activeToastId) {
            null -> {
                activeToastId = toast.id
                toast
            }
            // Enqueuing the active toast's id again returns it rather than queuing a copy.
            toast.id -> toast
            else -> {
                // A newer toast replaces any earlier pending one, so only the latest waits.
                pendingToast = toast
                null
            }
        }
    }

    fun onDismissed(toastId: Any): Toast? {
        if (toastId != activeToastId) {
            if (pendingToast?.id == toastId) {
                pendingToast = null
            }
            return null
        }

        activeToastId = null
        val nextToast = pendingToast ?: return null
        pendingToast = null
        activeToastId = nextToast.id
        return nextToast
    }

    fun clear() {
        activeToastId = null
        pendingToast = null
    }
}
