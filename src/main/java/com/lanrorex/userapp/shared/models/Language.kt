/*
 * Defines the three selectable languages, each with a region-qualified code, a two-letter code and
 * a native-script title, and resolves a language from its two-letter code.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

@Serializable
enum class Language(
    val fullCode: String,
    val shortCode: String,
    val title: String,
) {
    English(
        fullCode = "en-US",
        shortCode = "en",
        title = "English",
    ),
    Spanish(
        fullCode = "es-ES",
        shortCode = "es",
        title = "Español",
    ),
    Chinese(
        fullCode = "zh-CN",
        shortCode = "zh",
        title = "中文",
    );

    companion object {
        // Falls back to English when no language matches the given short code.
        fun getLanguageByShortCode(shortCode: String?): Language {
            // The match is exact and case-sensitive, so "EN", an unknown code and null all resolve
            // to English.
            return entries.firstOrNull { it.shortCode == shortCode } ?: English
        }
    }
}
