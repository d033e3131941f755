package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.views.home.printTasks.components.PrintDateGrouping
import io.github.aakira.napier.Napier
import kotlin.time.Instant

/**
 * Non-current modes step the found position back one, floored at 0 (5 becomes 4, 0 stays 0). Only
 * OldPrintTasks searches oldest first. Any exception is logged and returns null.
 */
private suspend fun PrintTasksViewModel.jumpToDateTarget(mode: PrintTasksMode, day: Instant): Int? {
    val connectionConfig = AppState.userSettings.currentRobotServerConnectionConfig
    return try {
        val target = PrintDateGrouping.startOfLocalDay(day)
        when (mode) {
            PrintTasksMode.CurrentPrintTasks -> oldPrintTaskRepository.queuePositionOfDate(
                pivot = target,
                organizationId = connectionConfig?.organizationId,
                serviceName = connectionConfig?.serviceName,
            )
            else -> oldPrintTaskRepository.positionOfDate(
                pivot = target,
                organizationId = connectionConfig?.organizationId,
                serviceName = connectionConfig?.serviceName,
                newestFirst = mode != PrintTasksMode.OldPrintTasks,
            )?.let { (it - 1).coerceAtLeast(0) }
        }
    } catch (e: Exception) {
        Napier.e("Failed to locate date jump target", e)
        null
    }
}
