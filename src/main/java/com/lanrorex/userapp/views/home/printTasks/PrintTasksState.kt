package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.openai.CustomerRequest

/**
 * Every field has a default, so PrintTasksState() is the starting screen: no tasks, no alerts or
 * preview shown, remote-prints mode, printing enabled. Fields are read-only, so updates go through
 * copy().
 */
data class PrintTasksState(
    val numTasks: Int = 0,
    val showDeleteAlert: Boolean = false,
    val printTaskToDelete: PrintTask? = null,
    val showDeleteAllAlert: Boolean = false,
    val printRequestDetailsFor: Int = 0,
    val printName: String? = null,
    val printConfigName: String? = null,
    val printPreviewPrintTask: PrintTask? = null,
    val customerRequest: CustomerRequest? = null,
    val isPrintPreviewLoading: Boolean = false,
    val showPrintPreview: Boolean = false,
    val segmentedButtonOptions: List<PrintTasksMode> = emptyList(),
    val printTasksMode: PrintTasksMode = PrintTasksMode.RemotePrints,
    val recordingUrl: String? = null,
    val recordingAuthHeaders: Map<String, String> = emptyMap(),
    val showRecordingWatermark: Boolean = false,
    val isRefreshing: Boolean = false,
    val printingEnabled: Boolean = true,
)
