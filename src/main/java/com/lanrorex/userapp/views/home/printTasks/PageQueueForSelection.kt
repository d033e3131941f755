/*
 * Pages the queue for the selected organization and robot service through the repository.
 */
package com.lanrorex.userapp.views.home.printTasks

internal fun PrintTasksViewModel.pageQueueForSelection(
    selection: PrintScopeSelection
) = oldPrintTaskRepository.pageQueue(
    selection.organizationId,
    selection.robotServiceName
)
