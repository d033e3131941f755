package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.PendingTask

/**
 * Immutable screen state, changed only through copy(). A fresh instance starts with
 * loadingTranslation true, translationMode STAFF, no alerts and empty locations. pendingTask stays
 * null until the task is found. Summary texts default to empty strings, while
 * split-bill and item texts default to null.
 */
data class PendingTaskState(
    val loadingTranslation: Boolean = true,
    val pendingTask: PendingTask? = null,

    val showDeleteAlert: Boolean = false,
    val showLoadingAlert: Boolean = false,
    val errorAlert: String? = null,

    val localTranslatedSplitBill: String? = null,
    val staffTranslatedSummary: String = "",
    val englishTranslatedSummary: String = "",
    val localTranslatedSummary: String = "",
    val staffTranslatedNonOrderableItemsText: String? = null,
    val englishTranslatedNonOrderableItemsText: String? = null,
    val localTranslatedNonOrderableItemsText: String? = null,
    val staffTranslatedOrderableItemsText: String? = null,
    val englishTranslatedOrderableItemsText: String? = null,
    val localTranslatedOrderableItemsText: String? = null,
    val shouldGoBack: Boolean = false,

    val canRepeatAction: Boolean = false,
    val processingRepeatAction: Boolean = false,
    val processingAcknowledge: Boolean = false,
    val processingSpecialAction: Boolean = false,
    val translationMode: TranslationMode = TranslationMode.STAFF,
    val specialActionTitle: String? = null,

    val showLocationAlert: Boolean = false,
    val locations: List<Location> = listOf(),
    val showConfirmSendRequestAlert: Boolean = false,
    val successAlertMsg: String? = null
)
