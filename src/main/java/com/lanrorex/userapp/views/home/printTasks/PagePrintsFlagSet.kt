/*
 * Pages prints for the selected organization and robot service, with the repository flag true.
 */
package com.lanrorex.userapp.views.home.printTasks

internal fun PrintTasksViewModel.pagePrintsFlagSet(
    selection: PrintScopeSelection
) = oldPrintTaskRepository.pagePrints(
    selection.organizationId,
    selection.robotServiceName,
    true
)
