// Stand-in for com.google.mlkit:translate (ML Kit on-device translation; not served here, and
// its translation models can't be had): TranslateLanguage.fromLanguageTag, TranslatorOptions,
// Translation.getClient(options) and Translator.downloadModelIfNeeded/translate/close.
// WHAT IT COMPUTES: there is no model, so there is nothing to download (downloadModelIfNeeded
// succeeds at once) and translate() hands the text back unchanged. That is a true translation
// only when source and target language are the same; for any other pair the caller gets the
// original text.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import io.github.aakira.napier.Napier
import java.io.Closeable

object TranslateLanguage {
    /** The languages ML Kit translation knows, as BCP-47 base tags. */
    private val supported = setOf(
        "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
        "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
        "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
        "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh",
    )

    /** The language for a tag such as "es", or null when translation does not know it. */
    @JvmStatic
    fun fromLanguageTag(languageTag: String): String? =
        languageTag.lowercase().takeIf { it in supported }
}

class TranslatorOptions private constructor(
    val sourceLanguage: String,
    val targetLanguage: String,
) {
    class Builder {
        private var sourceLanguage: String? = null
        private var targetLanguage: String? = null

        fun setSourceLanguage(language: String): Builder = apply { sourceLanguage = language }

        fun setTargetLanguage(language: String): Builder = apply { targetLanguage = language }

        fun build(): TranslatorOptions = TranslatorOptions(
            requireNotNull(sourceLanguage) { "source language not set" },
            requireNotNull(targetLanguage) { "target language not set" },
        )
    }
}

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = Translator(options)
}

class Translator internal constructor(private val options: TranslatorOptions) : Closeable {
    /** No model exists to fetch, so this completes at once whatever the conditions. */
    fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void> = Tasks.forResult(null)

    fun translate(text: String): Task<String> {
        if (options.sourceLanguage != options.targetLanguage) {
            Napier.w(
                "no translation model for ${options.sourceLanguage} -> ${options.targetLanguage}; text returned as is",
                tag = "Translator",
            )
        }
        return Tasks.forResult(text)
    }

    override fun close() {}
}
