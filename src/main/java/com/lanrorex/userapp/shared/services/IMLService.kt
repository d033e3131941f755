package com.lanrorex.userapp.shared.services

/**
 * Suspending, so the translation never blocks the caller's thread.
 */
interface IMLService {
    /**
     * Dịch đoạn text sang ngôn ngữ đích.
     */
    suspend fun translateText(
        text: String,
        targetLangCode: String,
    ): String
}
