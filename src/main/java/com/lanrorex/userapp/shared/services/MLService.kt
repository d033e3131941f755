/*
 * Translates text after trimming the target tag to its part before the first hyphen, so "pt-BR" is
 * passed on as "pt".
 */
package com.lanrorex.userapp.shared.services

class MLService: IMLService {
    override suspend fun translateText(
        text: String,
        targetLangCode: String
    ): String {
        val languageCode = targetLangCode.split("-")[0]
        return _translateText(text, languageCode)
    }
}
