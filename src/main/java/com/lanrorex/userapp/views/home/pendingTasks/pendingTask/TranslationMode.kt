/*
 * Three translation display modes; getLabel gives fixed labels, except ENGLISH, which uses the
 * English language title.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import com.lanrorex.userapp.shared.models.Language

enum class TranslationMode {
    STAFF, ENGLISH, TRANSLATED;

    suspend fun getLabel() = when (this) {
        STAFF -> "Staff"
        ENGLISH -> Language.English.title
        TRANSLATED -> "Translated"
    }
}
