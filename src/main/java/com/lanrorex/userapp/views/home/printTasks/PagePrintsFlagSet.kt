package com.lanrorex.userapp.views.home.printTasks

/**
 * Same query as pagePrintsFlagUnset, except the flag passed is true.
 */
private fun PrintTasksViewModel.pagePrintsFlagSet(
    selection: PrintScopeSelection
) = oldPrintTaskRepository.pagePrints(
    selection.organizationId,
    selection.robotServiceName,
    true
)
