/*
 * Copies a task's title and config name, derived via Utility, into the view model's state.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.utility.Utility
import kotlinx.coroutines.flow.update

internal suspend fun PrintTasksViewModel.updatePrintPreviewState(task: PrintTask) {
    val printName = Utility.getPrintTitle(task)
    val printConfigName = Utility.getPrintConfigName(task)
    // The compare-and-set loop in update keeps other fields and concurrent changes intact.
    state.update { state ->
        state.copy(
            printName = printName,
            printConfigName = printConfigName,
        )
    }
}
