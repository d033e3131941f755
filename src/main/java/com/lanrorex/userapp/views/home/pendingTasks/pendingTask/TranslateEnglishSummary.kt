/*
 * Translates an English summary into the target language code through mlService and returns the
 * result.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

internal suspend inline fun PendingTaskViewModel.translateEnglishSummary(
    englishTranslatedSummary: String,
    langCode: String
): String = mlService.translateText(
    text = englishTranslatedSummary,
    targetLangCode = langCode
)
