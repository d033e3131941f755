/*
 * Formats user-entered phone numbers for display in international style. It falls back to the
 * untouched input whenever libphonenumber cannot parse or accept the number. Bare digit strings
 * first get a leading plus and country code, so parsing works with no default region.
 */
package com.lanrorex.userapp.shared.utility

import io.michaelrocks.libphonenumber.kotlin.PhoneNumberUtil
import io.michaelrocks.libphonenumber.kotlin.metadata.defaultMetadataLoader

object PhoneDisplayFormatter {
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.createInstance(defaultMetadataLoader())
    }

    fun formatOrOriginal(rawPhoneNumber: String): String {
        return formatOrNull(rawPhoneNumber) ?: rawPhoneNumber
    }

    private fun formatOrNull(rawPhoneNumber: String?): String? {
        if (rawPhoneNumber == null) return null
        val phoneNumber = rawPhoneNumber.trim()
        if (phoneNumber.isBlank()) return null

        return try {
            val parsedNumber = phoneNumberUtil.parse(
                numberToParse = phoneNumber.toParseableInternationalInput(),
                defaultRegion = null
            )
            // Text stays raw only when it is neither valid nor possible, so a number that is
            // possible but not valid is still formatted.
            if (!phoneNumberUtil.isValidNumber(parsedNumber) && !phoneNumberUtil.isPossibleNumber(parsedNumber)) {
                rawPhoneNumber
            } else {
                phoneNumberUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }
        } catch (_: Exception) {
            rawPhoneNumber
        }
    }

    private fun String.toParseableInternationalInput(): String {
        if (startsWith("+")) return this

        val digits = filter { it.isDigit() }
        return when {
            // For example, "(555) 123-4567" has 10 digits and becomes "+15551234567". Input with
            // fewer than 10 digits is left as is and is then parsed without a region.
            digits.length == 10 -> "+1$digits"
            digits.length == 11 && digits.startsWith("1") -> "+$digits"
            digits.length > 10 -> "+$digits"
            else -> this
        }
    }
}
