/*
 * Translates optional English orderable items text into the target language through mlService; a
 * null input yields null and skips the service call.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

internal suspend inline fun PendingTaskViewModel.translateOrderableItems(
    englishTranslatedOrderableItemsText: String?,
    langCode: String
): String? = englishTranslatedOrderableItemsText?.let { orderableItemsText ->
    mlService.translateText(
        text = orderableItemsText,
        targetLangCode = langCode
    )
}
