/*
 * Reads the split bill's English text from the current PendingTaskState and translates it; returns
 * null if the task, request, items, split bill or text is missing.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

internal suspend inline fun PendingTaskViewModel.translateSplitBill(langCode: String): String? =
    (state.value as PendingTaskState)
        .pendingTask
        ?.customerRequest
        ?.requestItems
        ?.splitBill
        ?.translateToEnglish
        ?.let { englishToUse ->
            mlService.translateText(
                text = englishToUse,
                targetLangCode = langCode
            )
        }
