/*
 * Performs GET requests through one shared Ktor client and turns each response into a value of the
 * caller's type. Get logs the status and body, then returns the text as is when T is String or
 * decodes it as JSON with Utility.jsonConfig. Non-success statuses and decode failures become
 * exceptions with localized messages. Each one reaches the outer catch, which counts a failed try
 * and loops until maxRetries is used up.
 */
package com.lanrorex.userapp.shared.utility

import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.serializer
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.an_error_occurred_with_response_code_body
import belbevex.shared.generated.resources.failed_to_parse_input_data_to_type_please_try_again

internal object Http {
    internal val sharedClient = HttpClient {
        install(HttpTimeout)
    }

    /**
     * Inline and reified so that T::class and serializer<T>() see the concrete type at each call
     * site. The default maxRetries of 1 gives a single attempt, and so does 0 or less, because
     * ++tries is already at least 1.
     */
    internal suspend inline fun <reified T> Get(
        url: String,
        maxRetries: Int = 1
    ): T {
        Napier.i("Sending GET request to: $url", tag = "GET $url")
        var tries = 0
        // Any failure (request, error status or unparseable body) uses up one try.
        while (true) {
            try {
                val response = sharedClient.prepareGet(url).execute()
                val statusCode = response.status.value
                Napier.i("Status code: $statusCode", tag = "GET $url")

                val responseBody = response.bodyAsText()
                Napier.i("Response: $responseBody", tag = "GET $url")
                return if (response.status.isSuccess()) {
                    // The String case skips JSON decoding, so a plain-text body is returned
                    // unchanged instead of being parsed as a quoted JSON string.
                    if (T::class == String::class) {
                        responseBody as T
                    } else {
                        try {
                            Utility.jsonConfig.decodeFromString(
                                Utility.jsonConfig.serializersModule.serializer<T>(),
                                responseBody
                            )
                        } catch (e: Exception) {
                            Napier.e("Error occurred: ${e.exceptionMessage}", e, tag = "GET $url")
                            throw Exception(
                                getString(
                                    Res.string.failed_to_parse_input_data_to_type_please_try_again,
                                    T::class.simpleName.toString()
                                )
                            )
                        }
                    }
                } else {
                    getString(
                        Res.string.an_error_occurred_with_response_code_body,
                        statusCode.toString(),
                        responseBody
                    ).let {
                        Napier.e(it, tag = "GET $url")
                        throw Exception(it)
                    }
                }
            } catch (e: Exception) {
                Napier.e("Error occurred: ${e.exceptionMessage}", e, tag = "GET $url")
                // The next try starts at once with no delay. After the last try the caught
                // exception is rethrown unchanged.
                if (++tries >= maxRetries) {
                    throw e
                }
            }
        }
    }
}
