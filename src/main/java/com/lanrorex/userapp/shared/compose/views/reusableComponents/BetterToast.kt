/*
 * Collects text messages from a shared flow while the screen is at least STARTED, turns each into
 * a sonner toast of the chosen type and duration, and hands it to a queue that returns a toast to
 * show or null. The Toaster displays one toast at a time. A dismissal records the toast id in
 * state, which reruns an effect that asks the queue for the next toast. On disposal the queue is
 * cleared and every toast is dismissed.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dokar.sonner.Toast
import com.dokar.sonner.Toaster
import com.dokar.sonner.ToastType
import com.dokar.sonner.ToasterDefaults
import com.dokar.sonner.rememberToasterState
import kotlinx.coroutines.flow.SharedFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@Composable
fun BetterToast(
    messages: SharedFlow<String>,
    type: BetterToastType = BetterToastType.Error,
    duration: Duration? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Lets the long-running collector read the latest flow without restarting the effect when
    // messages changes.
    val currentMessages by rememberUpdatedState(messages)
    val queue = remember { SingleSlotToastQueue() }
    // The dismiss callback only stores the id; the LaunchedEffect keyed on this state does the
    // follow-up showing.
    val dismissedToastId = remember { mutableStateOf<Any?>(null) }
    val toasterState =
        rememberToasterState(
            onToastDismissed = { toast -> dismissedToastId.value = toast.id },
        )

    Toaster(
        state = toasterState,
        maxVisibleToasts = 1,
        richColors = true,
        showCloseButton = true,
        alignment = Alignment.BottomCenter,
    )

    DisposableEffect(toasterState, queue) {
        onDispose {
            queue.clear()
            toasterState.dismissAll()
        }
    }

    // Once the visible toast is dismissed, show the next queued one (if any).
    LaunchedEffect(dismissedToastId.value, toasterState, queue) {
        val id = dismissedToastId.value ?: return@LaunchedEffect
        // Resetting to null makes the rerun this triggers exit at the null check.
        dismissedToastId.value = null
        queue.onDismissed(id)?.let(toasterState::show)
    }

    LaunchedEffect(lifecycleOwner, type, duration, toasterState, queue) {
        // Collection stops below STARTED and resumes on return; emissions in between are not
        // received here.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            currentMessages.collect { message ->
                val toastType =
                    when (type) {
                        BetterToastType.Error -> ToastType.Error
                        BetterToastType.Success -> ToastType.Success
                        BetterToastType.Info -> ToastType.Info
                        BetterToastType.Warn -> ToastType.Warning
                    }
                // With a null duration, Info, Success and Warn get 4 seconds, while Error gets
                // ToasterDefaults.DurationLong.
                val toastDuration = duration
                    ?: if (type == BetterToastType.Error) ToasterDefaults.DurationLong else 4.seconds

                queue
                    .enqueue(
                        Toast(
                            message = message,
                            type = toastType,
                            duration = toastDuration,
                        ),
                    )?.let(toasterState::show)
            }
        }
    }
}
