/*
 * Pages prints for the selected organization and robot service, with the repository flag false.
 */
package com.lanrorex.userapp.views.home.printTasks

internal fun PrintTasksViewModel.pagePrintsFlagUnset(
    selection: PrintScopeSelection
) = oldPrintTaskRepository.pagePrints(
    selection.organizationId,
    selection.robotServiceName,
    false
)
