/*
 * Translates multi-line text on the device with ML Kit and fetches translation models ahead of
 * time. _translateText splits text into lines and each line into sentences with splitSentences,
 * detects each sentence's language with getLangCode, and translates it into the target's base
 * language. It returns the sentence unchanged when either language can't be mapped. Every language
 * identifier and translator is created for a single use and closed in a finally block.
 * predownloadTranslationModels walks every ordered pair of Language short codes and reports all
 * failures together at the end.
 */
package com.lanrorex.userapp.shared.services

import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.lanrorex.userapp.shared.models.Language
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import io.github.aakira.napier.Napier
import java.text.BreakIterator
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Returns the first tag in the identifier's list, or "und" when the list is empty; the client is
 * closed even if the await throws.
 */
private suspend fun getLangCode(text: String): String {
    val languageIdentifier = LanguageIdentification.getClient()

    val identifiedLanguages = try {
        languageIdentifier.identifyPossibleLanguages(text).await()
    } finally {
        languageIdentifier.close()
    }
    val detectedLanguage = if (identifiedLanguages.isNotEmpty())
        identifiedLanguages.first().languageTag
    else
        "und"

    return detectedLanguage
}

suspend fun _translateText(text: String, targetLangCode: String): String {
    val lines = text.split("\n")
    val translatedLines = mutableListOf<String>()

    // Lines are handled one after another; the sentences of a line are translated in parallel,
    // each with its own translator instance
    coroutineScope {
        for (line in lines) {
            val sentences = splitSentences(line)
            val deferredTranslations = mutableListOf<Deferred<String>>()
            for (sentence in sentences) {
                val deferredTranslation = async {
                    // Keeps only the base subtag, so a tag such as "zh-Latn" becomes "zh" before
                    // the "und" check and the mapping step.
                    val detectedLangCode = getLangCode(sentence).split("-")[0]
                    if (detectedLangCode == "und") {
                        Napier.e("MLKit could not determine language for sentence [$sentence]. Returning original text.")
                        return@async sentence
                    }

                    val sourceLang = TranslateLanguage.fromLanguageTag(detectedLangCode)
                    if (sourceLang == null) {
                        Napier.e("MLKit could not determine source language from detectedLangCode: $detectedLangCode for sentence [$sentence]. Returning original text.")
                        return@async sentence
                    }

                    // Reduced to its base code for each sentence, so "pt-BR" becomes "pt"; an
                    // unmapped target leaves every sentence in its original language.
                    val targetBaseLangCode = targetLangCode.split("-")[0]
                    val targetLang = TranslateLanguage.fromLanguageTag(targetBaseLangCode)
                    if (targetLang == null) {
                        Napier.e("MLKit could not determine target language from targetLangCode: $targetBaseLangCode for sentence [$sentence]. Returning original text.")
                        return@async sentence
                    }

                    Napier.i("Translating [${sentence}] from [${detectedLangCode}] to [${targetBaseLangCode}]")
                    val options = TranslatorOptions.Builder()
                        .setSourceLanguage(sourceLang)
                        .setTargetLanguage(targetLang)
                        .build()

                    val translator = Translation.getClient(options)

                    val conditions = DownloadConditions.Builder()
                        .requireWifi()
                        .build()

                    // An exception here is not caught, so inside coroutineScope it cancels the
                    // sibling translations and makes _translateText throw.
                    try {
                        // Download the model if it's not already downloaded
                        translator.downloadModelIfNeeded(conditions).await()

                        translator.translate(sentence).await()
                    } finally {
                        translator.close()
                    }
                }
                deferredTranslations.add(deferredTranslation)
            }
            // awaitAll keeps sentence order; the sentences are rejoined with one space, so the
            // original spacing between them is not kept. A blank line yields no sentences and
            // becomes an empty string, which keeps the blank line.
            translatedLines.add(deferredTranslations.awaitAll().joinToString(" "))
        }
    }

    return translatedLines.joinToString("\n")
}

/**
 * Segments are found with English sentence rules whatever language the text is in; each segment is
 * trimmed, and empty ones are dropped.
 */
private fun splitSentences(text: String, locale: Locale = Locale.ENGLISH): List<String> {
    val sentences = mutableListOf<String>()
    val iterator = BreakIterator.getSentenceInstance(locale)
    iterator.setText(text)

    var start = iterator.first()
    var end = iterator.next()

    while (end != BreakIterator.DONE) {
        val sentence = text.substring(start, end).trim()
        if (sentence.isNotEmpty()) {
            sentences.add(sentence)
        }

        start = end
        end = iterator.next()
    }

    return sentences
}

suspend fun predownloadTranslationModels() {
    // The short codes are passed straight to the translator options, without the fromLanguageTag
    // mapping used in _translateText.
    val languages = Language.entries.map { it.shortCode }

    val conditions = DownloadConditions.Builder()
        .requireWifi()
        .build()

    val errors = mutableListOf<String>()
    for (sourceLang in languages) {
        for (targetLang in languages) {
            // n languages give n·(n−1) directed pairs, so 3 languages give 6 downloads.
            if (sourceLang == targetLang) continue

            val options = TranslatorOptions.Builder()
                .setSourceLanguage(sourceLang)
                .setTargetLanguage(targetLang)
                .build()

            val translator = Translation.getClient(options)

            try {
                translator.downloadModelIfNeeded(conditions).await()
                translator.translate("sample text").await()
                Napier.i("Downloaded model: $sourceLang -> $targetLang")
            } catch (e: Exception) {
                val errMsg = "Failed to download model: $sourceLang -> $targetLang: ${e.exceptionMessage}"
                Napier.e(errMsg, e)
                errors.add(errMsg)
            } finally {
                translator.close()
            }
        }
    }

    if (errors.isNotEmpty()) {
        // Thrown only after every pair has been tried, with all collected messages in one
        // exception.
        throw Exception("Errors: $errors")
    }
}
