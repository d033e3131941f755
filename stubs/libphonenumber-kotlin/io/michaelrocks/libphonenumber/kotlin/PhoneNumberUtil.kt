// Stand-in for io.github.dravetra:libphonenumber-kotlin (package io.michaelrocks.libphonenumber.kotlin,
// a Kotlin multiplatform port of libphonenumber; not served): PhoneNumberUtil.createInstance(loader),
// parse, isValidNumber, isPossibleNumber and format(..., INTERNATIONAL).
// All the work is handed on to Google's libphonenumber (com.googlecode.libphonenumber), which is served.
package io.michaelrocks.libphonenumber.kotlin

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber
import java.io.InputStream

/** Supplies the phone-number metadata files by name. */
fun interface MetadataLoader {
    fun loadMetadata(metadataFileName: String): InputStream?
}

class PhoneNumberUtil private constructor(
    private val util: com.google.i18n.phonenumbers.PhoneNumberUtil,
) {
    enum class PhoneNumberFormat(internal val google: com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat) {
        E164(com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164),
        INTERNATIONAL(com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL),
        NATIONAL(com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.NATIONAL),
        RFC3966(com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.RFC3966),
    }

    /** @throws NumberParseException when the text is not a phone number. */
    fun parse(numberToParse: CharSequence?, defaultRegion: String?): Phonenumber.PhoneNumber =
        util.parse(numberToParse, defaultRegion)

    fun isValidNumber(number: Phonenumber.PhoneNumber): Boolean = util.isValidNumber(number)

    fun isPossibleNumber(number: Phonenumber.PhoneNumber): Boolean = util.isPossibleNumber(number)

    fun format(number: Phonenumber.PhoneNumber, numberFormat: PhoneNumberFormat): String =
        util.format(number, numberFormat.google)

    companion object {
        fun createInstance(metadataLoader: MetadataLoader): PhoneNumberUtil =
            PhoneNumberUtil(
                com.google.i18n.phonenumbers.PhoneNumberUtil.createInstance { name ->
                    metadataLoader.loadMetadata(name)
                },
            )
    }
}
