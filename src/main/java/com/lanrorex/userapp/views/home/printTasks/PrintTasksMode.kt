/*
 * Three print task tabs, each with its own icon and a localized label loaded from Compose
 * resources.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.getString

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.current_print_tasks
import belbevex.shared.generated.resources.previous_print_tasks
import belbevex.shared.generated.resources.remote_prints

enum class PrintTasksMode(val icon: DrawableResource) {
    CurrentPrintTasks(MaterialSymbols.printFilled),
    OldPrintTasks(MaterialSymbols.historyFilled),
    RemotePrints(MaterialSymbols.phoneFilled);

    /**
     * Suspends because getString loads the string resource asynchronously, so callers need a
     * coroutine.
     */
    suspend fun getLabel(): String = when (this) {
        CurrentPrintTasks -> getString(Res.string.current_print_tasks)
        OldPrintTasks -> getString(Res.string.previous_print_tasks)
        RemotePrints -> getString(Res.string.remote_prints)
    }
}
