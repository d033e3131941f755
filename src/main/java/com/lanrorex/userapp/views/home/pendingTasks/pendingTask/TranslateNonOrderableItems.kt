/*
 * Translates optional English non-orderable items text into the target language through mlService;
 * a null input yields null and skips the service call.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

internal suspend inline fun PendingTaskViewModel.translateNonOrderableItems(
    englishTranslatedNonOrderableItemsText: String?,
    langCode: String
): String? = englishTranslatedNonOrderableItemsText
    ?.let {
        mlService.translateText(
            text = it,
            targetLangCode = langCode
        )
    }
