// Stand-in for com.google.mlkit:language-id (ML Kit language identification; not served here,
// and its on-device model can't be had): LanguageIdentification.getClient() and
// LanguageIdentifier.identifyPossibleLanguages(text).
// The language is told from the text's script only (Han, kana, Hangul, Cyrillic, Arabic, ...).
// Latin text is taken as Spanish when it carries Spanish-only marks (ñ ¿ ¡ or accented vowels),
// otherwise as English; text with no letters gives "und" (undetermined), as ML Kit does.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.Closeable

class IdentifiedLanguage(val languageTag: String, val confidence: Float)

object LanguageIdentification {
    @JvmStatic
    fun getClient(): LanguageIdentifier = LanguageIdentifier()
}

class LanguageIdentifier internal constructor() : Closeable {
    fun identifyPossibleLanguages(text: String): Task<List<IdentifiedLanguage>> {
        val counts = mutableMapOf<String, Int>()
        var offset = 0
        while (offset < text.length) {
            val codePoint = text.codePointAt(offset)
            offset += Character.charCount(codePoint)
            if (!Character.isLetter(codePoint)) continue
            val tag = tagOfScript(codePoint, text) ?: continue
            counts[tag] = (counts[tag] ?: 0) + 1
        }
        val total = counts.values.sum()
        val languages = if (total == 0) {
            listOf(IdentifiedLanguage(UNDETERMINED, 1f))
        } else {
            counts.entries
                .sortedByDescending { it.value }
                .map { IdentifiedLanguage(it.key, it.value.toFloat() / total) }
        }
        return Tasks.forResult(languages)
    }

    override fun close() {}

    private fun tagOfScript(codePoint: Int, text: String): String? =
        when (Character.UnicodeScript.of(codePoint)) {
            Character.UnicodeScript.HAN -> if (text.any { isKana(it.code) }) "ja" else "zh"
            Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> "ja"
            Character.UnicodeScript.HANGUL -> "ko"
            Character.UnicodeScript.CYRILLIC -> "ru"
            Character.UnicodeScript.ARABIC -> "ar"
            Character.UnicodeScript.GREEK -> "el"
            Character.UnicodeScript.HEBREW -> "he"
            Character.UnicodeScript.THAI -> "th"
            Character.UnicodeScript.DEVANAGARI -> "hi"
            Character.UnicodeScript.BENGALI -> "bn"
            Character.UnicodeScript.TAMIL -> "ta"
            Character.UnicodeScript.TELUGU -> "te"
            Character.UnicodeScript.GEORGIAN -> "ka"
            Character.UnicodeScript.LATIN -> if (text.any { it in SPANISH_MARKS }) "es" else "en"
            else -> null
        }

    private fun isKana(codePoint: Int): Boolean {
        val script = Character.UnicodeScript.of(codePoint)
        return script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA
    }

    private companion object {
        const val UNDETERMINED = "und"
        const val SPANISH_MARKS = "ñÑ¿¡áéíóúÁÉÍÓÚ"
    }
}
