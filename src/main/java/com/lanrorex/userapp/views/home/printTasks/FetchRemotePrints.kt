/*
 * Returns remote print tasks fetched through utilityService with printGrpcService and flag true.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.PrintTask

internal suspend fun PrintTasksViewModel.fetchRemotePrints(): List<PrintTask> {
    return utilityService.getRemotePrints(printGrpcService, true)
}
