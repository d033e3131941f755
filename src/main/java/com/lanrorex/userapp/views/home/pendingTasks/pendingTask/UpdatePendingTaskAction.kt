/*
 * Picks the special-action title and action intent from the task type, logs both, then publishes
 * the title into PendingTaskState.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.PendingTaskType

import io.github.aakira.napier.Napier

import org.jetbrains.compose.resources.getString

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.go_to_entrance_to_seat_customer

internal suspend fun PendingTaskViewModel.updatePendingTaskAction(pendingTask: PendingTask) {
    // Dine-in sets CALL_CUSTOMER with a localized title, while takeout and pick-up set DELIVER;
    // any other type yields a null title and leaves taskActionIntent unchanged.
    val specialActionTitle = when (pendingTask.type) {
        PendingTaskType.DineInRequest -> {
            taskActionIntent = ActionIntent.CALL_CUSTOMER
            getString(Res.string.go_to_entrance_to_seat_customer)
        }

        in listOf(
            PendingTaskType.OrderTakeoutRequest,
            PendingTaskType.PickUpRequest
        ) -> {
            taskActionIntent = ActionIntent.DELIVER
            "Deliver to entrance"
        }

        else -> null
    }

    Napier.i(
        "pendingTask.type: ${pendingTask.type}, taskActionIntent: $taskActionIntent, " +
            "specialActionTitle: $specialActionTitle"
    )
    // The copy keeps the other state fields, and the cast throws if state holds a different state
    // type.
    state.value = (state.value as PendingTaskState).copy(
        specialActionTitle = specialActionTitle
    )
}
