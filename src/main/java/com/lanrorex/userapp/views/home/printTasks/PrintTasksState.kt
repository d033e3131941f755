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
    val printPreviewRequestNumber: Int = 0,
    val printPreviewTitle: String = "",
    val printPreviewConfigName: String? = null,
    val printPreviewPrintTask: PrintTask? = null,
    val printPreviewCustomerRequest: CustomerRequest? = null,
    val isPrintPreviewLoading: Boolean = false,
    val showPrintPreview: Boolean = false,
    val segmentedButtonOptions: List<PrintTasksMode> = emptyList(),
    val printTasksMode: PrintTasksMode = PrintTasksMode.RemotePrints,
    val recordingUrl: String? = null,
    val recordingAuth: Map<String, String> = emptyMap(),
    val isRecordingAuthLoaded: Boolean = false,
    val refreshingData: Boolean = false,
    val printingEnabled: Boolean = true,
)
