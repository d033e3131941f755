package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.views.home.printTasks.components.PrintDateGrouping
import io.github.aakira.napier.Napier
import kotlin.time.Instant

/**
 * Non-current modes step the found position back one, floored at 0 (5 becomes 4, 0 stays 0). Only
 * OldPrintTasks counts the robot's own (not remote) prints. Any exception is logged and returns null.
 */
internal suspend fun PrintTasksViewModel.jumpToDateTarget(mode: PrintTasksMode, day: Instant): Int? {
    val connectionConfig = AppState.userSettings.currentRobotServerConnectionConfig
    return try {
        val target = PrintDateGrouping.startOfLocalDay(day)
        when (mode) {
            PrintTasksMode.CurrentPrintTasks -> oldPrintTaskRepository.queuePositionOfDate(
                from = target,
                organizationId = connectionConfig?.organizationId,
                robotServiceName = connectionConfig?.serviceName,
            )
            else -> oldPrintTaskRepository.positionOfDate(
                from = target,
                organizationId = connectionConfig?.organizationId,
                robotServiceName = connectionConfig?.serviceName,
                isRemote = mode != PrintTasksMode.OldPrintTasks,
            )?.let { (it - 1).coerceAtLeast(0) }
        }
    } catch (e: Exception) {
        Napier.e("Failed to locate date jump target", e)
        null
    }
}
